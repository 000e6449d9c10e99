/*
 * Only a suc value of 1 counts as success. Values such as 0 or 2, or a reply without the field
 * (the int stays 0), all read as failure.
 */
package com.tj.tjbase.bean;

/**
 * 接口返回的状态部分：{"suc":1,"message":"..."}，suc 为 1 表示成功。
 */
public class Result {
    private int suc;
    private String msg;

    public Result() {
    }

    public Result(int suc, String msg) {
        this.suc = suc;
        this.msg = msg;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return suc == 1;
    }
}
