/*
 * Receives the whole account bean after one of its items has opened.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaNewestListBean;

/**
 * 媒体号列表里的内容被点击（内容已由列表打开）
 */
public interface OnClickMediaNewsDetailListener {
    void onItemClickMediaNewsDetail(MediaNewestListBean mediaDetail);
}
