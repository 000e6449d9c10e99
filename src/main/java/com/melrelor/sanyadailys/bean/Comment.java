/*
 * Serializable holder for one comment on a detail page, which can be turned into a TopComment
 * record for the local like store.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;

/**
 * 内容详情里的一条评论
 */
public class Comment implements Serializable {
    private String id;
    private String content;
    private int topCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * Both converters keep the same id and differ only in type, so a normal comment and a
     * live-room message with equal ids give distinct records.
     */
    public TopComment toTopComment() {
        return new TopComment(id, TopComment.TYPE_COMMENT);
    }

    public TopComment toLiveRoomTopComment() {
        return new TopComment(id, TopComment.TYPE_LIVE_ROOM);
    }
}
