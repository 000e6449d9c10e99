/*
 * Receives the id of the media account to open.
 */
package com.tj.tjmediasub.listeners;

/**
 * 一个媒体号被点击，参数为媒体号（频道）id
 */
public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int freChannelId);
}
