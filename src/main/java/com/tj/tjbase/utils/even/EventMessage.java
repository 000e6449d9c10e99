/*
 * Message object posted through EventBus. code selects the meaning; data stays null when the
 * one-argument constructor is used.
 */
package com.tj.tjbase.utils.even;

/**
 * EventBus 消息：code 区分消息，data 为携带的数据
 */
public class EventMessage {
    private int code;
    private Object data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
