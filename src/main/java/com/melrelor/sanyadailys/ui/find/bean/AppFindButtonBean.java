/*
 * Plain data for one service cell, filled from service lists. The category grid reads isMore to
 * pick the bundled icon and open the full list instead of a detail.
 */
package com.melrelor.sanyadailys.ui.find.bean;

/**
 * 一个服务入口（图标、名称）；isMore 为本地加的“更多”按钮
 */
public class AppFindButtonBean {
    private int id;
    private String name;
    private String logoPictureUrl;
    /**
     * A primitive that is false unless setMore sets it or the JSON carries the key.
     */
    private boolean isMore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
