/*
 * Four login entry callbacks for the signed-out mine page.
 */
package com.tj.tjuser.listeners;

/**
 * 我的页面未登录时的四种登录入口
 */
public interface OnMineLoginClickListener {
    void onClickLoginPhone();

    void onClickLoginQQ();

    void onClickLoginWeixin();

    void onClickLoginWeibo();
}
