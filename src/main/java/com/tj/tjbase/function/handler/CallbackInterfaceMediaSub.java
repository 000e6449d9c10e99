package com.tj.tjbase.function.handler;

/**
 * 订阅 / 取消订阅媒体号完成：success 为请求成功，subscribeState 1 已订阅、0 未订阅
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean success, int subscribeState);
}
