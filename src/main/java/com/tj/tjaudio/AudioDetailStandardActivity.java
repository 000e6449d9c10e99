/*
 * Reuses the whole playback screen of AudioBroadActivity; only the launcher differs, starting this
 * subclass with the same EXTRA_CONTENT key that the parent reads.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.bean.BaseContent;

/**
 * 标准模板的音频详情：与 AudioBroadActivity 同一个播放页
 */
public class AudioDetailStandardActivity extends AudioBroadActivity {

    public static void launchAudioStandDetail(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioDetailStandardActivity.class);
        intent.putExtra(EXTRA_CONTENT, baseContent);
        context.startActivity(intent);
    }
}
