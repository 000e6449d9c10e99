/*
 * Builds and shows an untitled dialog, anchored to the bottom at full width, that holds a
 * SpeechDialogSelectView. It relays that view's play callback to the caller and returns the dialog
 * so the caller can dismiss it.
 */
package com.melrelor.sanyadailys.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.melrelor.sanyadailys.view.SpeechDialogSelectView;

/**
 * 朗读设置弹窗（底部）：播放/暂停、语速、男女声
 */
public class SpeechDialogUtil {

    public interface NewsDetailAudioCallBack {
        /** voiceName：1 男声、0 女声；speed：语速档位 */
        void onPlayClick(boolean play, int voiceName, int speed);
    }

    public static Dialog showNewsDetailAudioDialog(Activity activity, final NewsDetailAudioCallBack callBack) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, so this order has to stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SpeechDialogSelectView view = new SpeechDialogSelectView(activity);
        view.setSpeechCallBack(new SpeechDialogSelectView.SpeechCallBack() {
            @Override
            public void onPlayClick(boolean isPlaying, int speed, int voiceSex) {
                // The view reports speed before voice sex, while the callback takes voice before
                // speed, so the two are swapped here.
                callBack.onPlayClick(isPlaying, voiceSex, speed);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
