/*
 * Generic reply wrapper with suc and message kept as strings; PagingListDataWrap treats only a suc
 * equal to "1" as success, and additionally requires data to be non-null.
 */
package com.tj.tjbase.pagingList;

/**
 * 分页接口返回：suc、message 与数据部分
 */
public class CommonResultBody<T> {
    private String suc;
    private String message;
    private T data;

    public String getSuc() {
        return suc;
    }

    public void setSuc(String suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
