/*
 * Shows a single-choice dialog of four text sizes, stores the chosen one as a web zoom percentage
 * through ConfigKeep, and then tells the listener. NAMES and ZOOMS are parallel arrays: index i of
 * one labels index i of the other. indexOf maps a stored zoom back to that index, both for the
 * dialog's checked item and for initTextSizeText.
 */
package com.tj.tjbase.function.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.common.ConfigKeep;

/**
 * 正文字号设置：小 / 标准 / 大 / 超大，保存为网页缩放比例（ConfigKeep textZoom）
 */
public class TextSizeSetupHandler {

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSize);
    }

    private static final String[] NAMES = {"小", "标准", "大", "超大"};
    /**
     * Same order and length as NAMES; choosing index 2 stores 115.
     */
    private static final int[] ZOOMS = {85, 100, 115, 130};
    private static final int DEFAULT_ZOOM = 100;

    private Context context;
    private onTextSizeSetupChangeListener listener;

    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, onTextSizeSetupChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openTextSizeSetupDialog() {
        new AlertDialog.Builder(context)
                .setTitle("字体设置")
                .setSingleChoiceItems(NAMES, indexOf(ConfigKeep.getTextZoom(DEFAULT_ZOOM)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved before the listener runs, so a listener that reads ConfigKeep
                        // already sees the new zoom.
                        ConfigKeep.setTextZoom(ZOOMS[which]);
                        dialog.dismiss();
                        if (listener != null) listener.onTextSizeSetupChange(ZOOMS[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 当前字号的名称
     */
    public static CharSequence initTextSizeText() {
        return NAMES[indexOf(ConfigKeep.getTextZoom(DEFAULT_ZOOM))];
    }

    /**
     * Any zoom not in ZOOMS, for example 90, falls back to index 1, the 100 standard entry.
     */
    private static int indexOf(int zoom) {
        for (int i = 0; i < ZOOMS.length; i++) {
            if (ZOOMS[i] == zoom) return i;
        }
        return 1;
    }
}
