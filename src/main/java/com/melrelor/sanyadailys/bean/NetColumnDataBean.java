/*
 * Holds the two column lists returned by the member column API.
 */
package com.melrelor.sanyadailys.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员栏目接口的结果：已订阅栏目（首页标签）与其余可订阅栏目。
 */
public class NetColumnDataBean {
    /**
     * Both lists start empty rather than null, so the getters return a usable list until a setter
     * replaces it. Because ColumnBean compares by columnId, contains and remove on these lists
     * match by id.
     */
    private List<ColumnBean> netSubscribeColumnList = new ArrayList<>();
    private List<ColumnBean> netUnSubscribeColumnList = new ArrayList<>();

    public List<ColumnBean> getNetSubscribeColumnList() {
        return netSubscribeColumnList;
    }

    public void setNetSubscribeColumnList(List<ColumnBean> netSubscribeColumnList) {
        this.netSubscribeColumnList = netSubscribeColumnList;
    }

    public List<ColumnBean> getNetUnSubscribeColumnList() {
        return netUnSubscribeColumnList;
    }

    public void setNetUnSubscribeColumnList(List<ColumnBean> netUnSubscribeColumnList) {
        this.netUnSubscribeColumnList = netUnSubscribeColumnList;
    }
}
