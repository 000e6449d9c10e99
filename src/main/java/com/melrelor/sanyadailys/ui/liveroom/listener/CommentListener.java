/*
 * Single-method callback that reports a comment event as an integer type code.
 */
package com.melrelor.sanyadailys.ui.liveroom.listener;

/**
 * 评论监听
 */
public interface CommentListener {
    void commentListener(int type);
}
