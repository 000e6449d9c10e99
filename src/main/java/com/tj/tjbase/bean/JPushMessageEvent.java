/*
 * An event object with no setter: the push switch state passed to the constructor is the value
 * every receiver reads back.
 */
package com.tj.tjbase.bean;

/**
 * 推送开关变化事件（LiveEventBus 键 REFRESH_JPUSH_OPEN_STATE）。
 */
public class JPushMessageEvent {
    public static final String REFRESH_JPUSH_OPEN_STATE = "refresh_jpush_open_state";

    private boolean openState;

    public JPushMessageEvent(boolean openState) {
        this.openState = openState;
    }

    public boolean isOpenState() {
        return openState;
    }
}
