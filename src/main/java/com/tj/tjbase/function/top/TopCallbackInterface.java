/*
 * Reports whether a like ended up recorded (true) or not (false).
 */
package com.tj.tjbase.function.top;

/**
 * 点赞完成
 */
public interface TopCallbackInterface {
    void onComplete(boolean success);
}
