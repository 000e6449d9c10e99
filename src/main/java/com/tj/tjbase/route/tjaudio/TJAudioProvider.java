/*
 * Declares the audio module's screen launches, which TJAudioProviderImplWrap reaches through an
 * ARouter-injected instance and passes arguments to unchanged.
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 处理跳转
 */
public interface TJAudioProvider extends IBaseProvider {

    /**
     * The wrapper passes all three ints as given, without checking their ranges.
     */
    void launchAudioDetailActivity(Context context, int columnId, int selectedIndex, int from);

    void launchAudioStandDetailActivity(Context context, BaseContent baseContent);

    void launchAudioHomeActivity(Context mContext);

    void launchAudioBroadcastDetailActivity(Context mContext, String title, String cover, String url);
}
