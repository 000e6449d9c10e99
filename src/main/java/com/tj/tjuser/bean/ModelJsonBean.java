/*
 * Read-only message detail fields, reached through data.modelJson of the detail reply.
 */
package com.tj.tjuser.bean;

/**
 * 消息详情：msgType 1 为链接消息，linkUrl 为要打开的网页
 */
public class ModelJsonBean {
    private int id;
    private String messageContent;
    private int msgType;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
