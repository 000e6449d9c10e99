/*
 * One comment on a post, filled by Gson. It is Serializable so it can be passed whole in an Intent
 * to the reply screen. That screen sends its String id as commentId.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料的一条评论
 */
public class CommentArrBean implements Serializable {
    private String id;
    private String memberName;
    private String memberImg;
    private String comment;
    private String createdTime;
    private int topCount;
    private int replyCount;

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
