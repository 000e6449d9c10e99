/*
 * Generic response envelope that Gson fills and code reads only through getters. T is the type of
 * data, and list holds elements of that same T.
 */
package com.melrelor.sanyadailys.ui.find.bean;

import java.util.List;

/**
 * 服务接口的返回（Gson 解析）：suc 为 1 表示成功，message 提示；data 为分类列表或服务详情，分页搜索用 list 与 total。
 */
public class AppFindServiceResultBean<T> {
    private int suc;
    private String message;
    private T data;
    private List<T> list;
    /**
     * Defaults to 0 when the JSON omits it, as does suc.
     */
    private int total;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
