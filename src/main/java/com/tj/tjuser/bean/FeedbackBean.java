/*
 * Read-only reply to a feedback submission, holding the suc status and the server message.
 */
package com.tj.tjuser.bean;

/**
 * 意见反馈应答 {suc, message}
 */
public class FeedbackBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
