/*
 * Empty default implementation of the xUtils callback, so subclasses override only what they need;
 * by default errors are printed and nothing else happens.
 */
package com.tj.tjbase.http;

import org.xutils.common.Callback;

/**
 * 请求回调：各方法默认不做处理，按需覆盖。
 */
public class CallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
