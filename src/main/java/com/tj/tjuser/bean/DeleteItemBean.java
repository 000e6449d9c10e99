/*
 * Read-only reply to a delete request, holding the suc status and the server message.
 */
package com.tj.tjuser.bean;

/**
 * 删除应答 {suc, message}
 */
public class DeleteItemBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
