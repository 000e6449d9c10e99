/*
 * A mutable page counter: pageSize is fixed at construction, while pageNo moves through the
 * methods below.
 */
package com.tj.tjbase.bean;

/**
 * 分页参数：页码从 0 开始，默认每页 10 条。
 * 加载更多前 nextPage()，请求失败时 rollBackPage() 退回上一页。
 */
public class Page {
    public static final int FIRST_PAGE_NO = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNo = FIRST_PAGE_NO;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE_NO;
    }

    public boolean isFirstPage() {
        return pageNo == FIRST_PAGE_NO;
    }

    public void nextPage() {
        // There is no upper bound, so the caller decides when the last page has been reached.
        pageNo++;
    }

    public void rollBackPage() {
        // The page never goes below 0. From pageNo 2 a rollback gives 1, and from 0 it stays 0, so
        // a failed first-page load cannot leave a negative page.
        if (pageNo > FIRST_PAGE_NO) pageNo--;
    }
}
