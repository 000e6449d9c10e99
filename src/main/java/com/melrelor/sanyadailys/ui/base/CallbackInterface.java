/*
 * Single-method callback that reports only whether an operation succeeded, with no result data.
 */
package com.melrelor.sanyadailys.ui.base;

/**
 * 一次操作（置顶、点赞等）完成后的回调
 */
public interface CallbackInterface {
    void onComplete(boolean isSuccess);
}
