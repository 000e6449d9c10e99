/*
 * Gives each xUtils progress-callback method a default body, so a subclass overrides only the
 * events it needs.
 */
package com.melrelor.sanyadailys.listener;

import org.xutils.common.Callback;

/**
 * 网络请求回调的空实现，按需覆写；onWaiting 在请求排队时回调。
 */
public class CallBack<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // By default an error is only printed; nothing reaches the user unless a subclass
        // overrides this.
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
