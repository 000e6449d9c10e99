/*
 * Immutable pair of file address and cover address, built by the parser from the url and coverUrl
 * keys.
 */
package com.tj.tjhuodong.bean;

import java.io.Serializable;

/**
 * 报名表里上传的一个文件（图片或视频及其封面）
 */
public class CustomeItemFile implements Serializable {
    private String url;
    private String coverUrl;

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public CustomeItemFile(String url, String coverUrl) {
        this.url = url;
        this.coverUrl = coverUrl;
    }
}
