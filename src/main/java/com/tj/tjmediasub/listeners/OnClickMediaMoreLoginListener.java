/*
 * Handles the three header actions in MediaFollowTopBinder.
 */
package com.tj.tjmediasub.listeners;

/**
 * 关注页表头的点击：更多媒体号、去登录、表头媒体号横排的“更多”
 */
public interface OnClickMediaMoreLoginListener {
    /**
     * Called when the header's "more" link is tapped.
     */
    void onItemClickMediaMore();

    void onItemClickLogin();

    /**
     * Called when the header's "all" link is tapped.
     */
    void onItemClickMediaMySubMore();
}
