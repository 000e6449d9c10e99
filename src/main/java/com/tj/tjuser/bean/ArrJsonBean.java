/*
 * Read-only holder for one message, with its id, time, content and read state; no method here sets
 * the fields.
 */
package com.tj.tjuser.bean;

/**
 * 一条用户消息（UserMsgAdapter 的行）
 */
public class ArrJsonBean {
    private int id;
    private String messageTime;
    private String messageContent;
    private int alreadyReadType;

    public int getId() {
        return id;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getAlreadyReadType() {
        return alreadyReadType;
    }
}
