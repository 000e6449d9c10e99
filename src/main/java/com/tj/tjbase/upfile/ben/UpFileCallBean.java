/*
 * Mutable holder that PushFileManager fills from the upload response's id and url before passing
 * it to onSucess.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 上传成功后服务端返回的文件：资源 id 与访问地址
 */
public class UpFileCallBean {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
