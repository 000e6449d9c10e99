/*
 * loginState holds either REFRESH_USER_LOGIN_SUC or REFRESH_USER_OUT_LOGIN. User.logout posts the
 * latter, value 2, under REFRESH_USER_LOGIN_STATE.
 */
package com.tj.tjbase.bean;

/**
 * 登录状态变化事件（LiveEventBus 键 REFRESH_USER_LOGIN_STATE）。
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";
    public static final int REFRESH_USER_LOGIN_SUC = 1;// 登录成功/资料更新
    public static final int REFRESH_USER_OUT_LOGIN = 2;// 退出登录

    private int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
