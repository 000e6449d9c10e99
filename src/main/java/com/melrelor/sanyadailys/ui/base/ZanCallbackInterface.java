/*
 * Like-completion callback that passes the like count along with the success flag.
 */
package com.melrelor.sanyadailys.ui.base;

/**
 * 点赞完成后的回调，带最新的点赞数
 */
public interface ZanCallbackInterface {
    void onComplete(boolean isSuccess, int count);
}
