/*
 * Describes the content a comment targets and how the comment is published. It is Serializable, so
 * it can be passed whole to the comment publish page. The three ids are fixed at construction. The
 * rest can be set by the longer constructor or the setters.
 */
package com.tj.tjbase.function.comment;

import java.io.Serializable;

/**
 * 评论的对象：所属内容及发表评论时的选项（回复的评论 parentId、是否允许表情等）
 */
public class CommentBean implements Serializable {

    private int contentId;
    private int realId;
    private int contentType;
    private int typeFlag;
    private int commentCount;
    private String title;
    private String parentId;
    /**
     * Defaults to false unless set.
     */
    private boolean supportEmo;
    /**
     * The only option that starts true. It stays true unless setAddComment(false) is called.
     */
    private boolean addComment = true;

    public CommentBean(int contentId, int realId, int contentType) {
        this.contentId = contentId;
        this.realId = realId;
        this.contentType = contentType;
    }

    /**
     * @param typeFlag     内容来源标记
     * @param commentCount 已有评论数
     * @param parentId     回复的评论 id，空为直接评论内容
     */
    public CommentBean(int contentId, int realId, int contentType, int typeFlag, int commentCount, String title, String parentId) {
        // The shorter constructor sets the three fixed ids first. The remaining fields are then
        // filled in.
        this(contentId, realId, contentType);
        this.typeFlag = typeFlag;
        this.commentCount = commentCount;
        this.title = title;
        this.parentId = parentId;
    }

    public int getContentId() { return contentId; }

    public int getRealId() { return realId; }

    public int getContentType() { return contentType; }

    public int getTypeFlag() { return typeFlag; }

    public void setTypeFlag(int typeFlag) { this.typeFlag = typeFlag; }

    public int getCommentCount() { return commentCount; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getParentId() { return parentId; }

    public void setParentId(String parentId) { this.parentId = parentId; }

    public boolean isSupportEmo() { return supportEmo; }

    public void setSupportEmo(boolean supportEmo) { this.supportEmo = supportEmo; }

    public boolean isAddComment() { return addComment; }

    public void setAddComment(boolean addComment) { this.addComment = addComment; }
}
