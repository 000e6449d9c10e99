/*
 * Callback for a click on the comment count.
 */
package com.tj.tjbase.function.comment;

/**
 * 点击评论数
 */
public interface CommentNumListener {
    void onClickCommentNumListener();
}
