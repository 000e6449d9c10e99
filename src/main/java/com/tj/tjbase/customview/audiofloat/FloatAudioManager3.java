/*
 * Keeps a single manager that adds a "now playing" strip to an Activity's decor view. It reads
 * whether the StarrySky player is playing and which song is current. The strip is found and
 * removed again by a fixed view tag, so showing and hiding work per Activity without holding view
 * references. showFloat always removes any existing strip first, so repeated calls leave at most
 * one.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;

/**
 * 音频悬浮窗：页面在前台且有音频正在播放时，在页面右下角显示“正在播放”的小条。
 * 音频详情等本身有播放控制的页面进入时 hideFloat，离开时 showFloat。
 */
public class FloatAudioManager3 {

    /**
     * The tag is the only link between showFloat and hideFloat. findViewWithTag locates the strip
     * through it, so every added strip must carry it.
     */
    private static final String FLOAT_TAG = "tjbase_audio_float";

    private static final class Holder {
        /**
         * The holder class creates the instance the first time getInstance runs.
         */
        static final FloatAudioManager3 instance = new FloatAudioManager3();
    }

    public static FloatAudioManager3 getInstance() {
        return Holder.instance;
    }

    private FloatAudioManager3() {
    }

    public void showFloat(Activity activity) {
        if (activity == null) return;
        // Removing first stops a second strip stacking on the first when showFloat runs again. It
        // also clears the strip when playback has stopped since it was last shown.
        hideFloat(activity);
        if (!isPlaying()) return;
        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        TextView floatView = new TextView(activity);
        floatView.setTag(FLOAT_TAG);
        // A null song or song name gives an empty name after the prefix, rather than the text
        // "null".
        floatView.setText("正在播放：" + (songInfo == null || songInfo.getSongName() == null ? "" : songInfo.getSongName()));
        floatView.setTextColor(0xffffffff);
        floatView.setBackgroundColor(0xcc333333);
        // Converts 8dp to pixels. At density 2.0 this gives 16px padding left and right, 8px top
        // and bottom, and a 128px bottom margin (16 × 8) above the bottom edge.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        floatView.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, padding, padding * 8);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatView, lp);
    }

    public void hideFloat(Activity activity) {
        if (activity == null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View floatView = decor.findViewWithTag(FLOAT_TAG);
        if (floatView != null) decor.removeView(floatView);
    }

    private boolean isPlaying() {
        // Any exception from the player counts as not playing, so showFloat shows nothing.
        try {
            return StarrySky.Companion.with().isPlaying();
        } catch (Exception e) {
            // 播放器未初始化（非主进程）
            return false;
        }
    }
}
