/*
 * Data part of a paged reply: the page's items and the total count, kept as a string that callers
 * convert themselves.
 */
package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * 分页数据：本页列表与总条数
 */
public class CommomResultList<T> {
    private List<T> list;
    private String total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
