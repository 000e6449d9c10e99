/*
 * Receives the full message entry whose video was tapped.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

/**
 * 留言里的视频被点击
 */
public interface OnClickMediaPlayListener {
    void onItemClickMediaPlay(MediaMyLamEntitytem entitytem);
}
