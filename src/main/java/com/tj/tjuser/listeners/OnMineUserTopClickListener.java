/*
 * Signed-in mine page callbacks for the avatar tap and the check-in tap.
 */
package com.tj.tjuser.listeners;

import android.view.View;

/**
 * 我的页面已登录时：头像点击、签到点击（isBooked 为今日是否已签到）
 */
public interface OnMineUserTopClickListener {
    void onClickUserInfo();

    void onClickBookin(View view, boolean isBooked);
}
