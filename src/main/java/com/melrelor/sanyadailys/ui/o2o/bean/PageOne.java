/*
 * Paging values fixed at page 1 and size 10, with getters only, so nothing in this class changes
 * them.
 */
package com.melrelor.sanyadailys.ui.o2o.bean;

/**
 * 团购/闪购接口的分页参数，页码从 1 开始
 */
public class PageOne {
    private int pageNo = 1;
    private int pageSize = 10;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
