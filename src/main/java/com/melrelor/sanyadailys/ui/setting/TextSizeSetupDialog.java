/*
 * Thin adapter around TextSizeSetupHandler. The constructor builds the handler with a null second
 * argument and relays its text-size callback to the caller's listener, and show opens the
 * handler's dialog. A null listener is accepted, and the chosen size is then simply not reported.
 */
package com.melrelor.sanyadailys.ui.setting;

import android.content.Context;

import com.tj.tjbase.function.handler.TextSizeSetupHandler;

/**
 * 正文字号设置弹窗（小 / 标准 / 大 / 超大），选择保存在 ConfigKeep 的网页缩放比例中
 */
public class TextSizeSetupDialog {

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int mode);
    }

    private final TextSizeSetupHandler handler;

    public TextSizeSetupDialog(Context context, final onTextSizeSetupChangeListener listener) {
        handler = new TextSizeSetupHandler(context, null, new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSize) {
                if (listener != null) listener.onTextSizeSetupChange(textSize);
            }
        });
    }

    public void show() {
        handler.openTextSizeSetupDialog();
    }
}
