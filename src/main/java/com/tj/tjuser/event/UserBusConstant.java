package com.tj.tjuser.event;

/**
 * 用户模块 LiveEventBus 的 key
 */
public class UserBusConstant {
    /** 第三方平台绑定状态变化（String） */
    public static final String REFRESH_BIND_STATE = "tjuser_refresh_bind_state";
}
