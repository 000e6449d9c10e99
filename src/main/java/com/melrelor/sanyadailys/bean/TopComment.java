/*
 * xUtils table mapping for likes the user has given, stored locally and keyed by comment id and
 * type.
 */
package com.melrelor.sanyadailys.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地记录的评论点赞（type 区分普通评论与演播室嘉宾发言），用于防止重复点赞。
 */
@Table(name = "top_comment")
public class TopComment {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_LIVE_ROOM = 1;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "commentId")
    private String commentId;
    @Column(name = "type")
    private int type;

    /**
     * The no-argument constructor is kept for reflection-based construction by xUtils; the
     * two-argument constructor, used by Comment's converters, leaves id at 0 for autoGen.
     */
    public TopComment() {
    }

    public TopComment(String commentId, int type) {
        this.commentId = commentId;
        this.type = type;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
