/*
 * A title and URL pair with getters only. Both fields start as null until something fills them.
 */
package com.melrelor.sanyadailys.ui.paper.bean;

/**
 * 数字报模块（系统配置 paperModuleList 的元素）：标题与页面地址
 */
public class PaperTypeBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
