/*
 * Exposes the audio module's screens to other modules through an ARouter provider registered at
 * "/provider/tjaudio". Callers look it up by that path and get the launch methods without
 * depending on the activity classes. Each launch method hands its arguments to a static launcher
 * on the target activity, except the home screen, which is started directly.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

@Route(path = "/provider/tjaudio")
public class TJAudioProviderImpl implements TJAudioProvider {
    @Override
    public void launchAudioDetailActivity(Context context, int columnId, int selectedIndex, int from) {
        AudioDetailActivity.launchAudioDetail(context, columnId, selectedIndex, from);
    }

    @Override
    public void launchAudioStandDetailActivity(Context context, BaseContent audioContent) {
        AudioDetailStandardActivity.launchAudioStandDetail(context, audioContent);
    }

    @Override
    public void launchAudioHomeActivity(Context context) {
        // The home screen is started with a plain explicit intent that carries no extras.
        context.startActivity(new Intent(context, AudioHomeActivity.class));
    }

    @Override
    public void launchAudioBroadcastDetailActivity(Context context, String title, String cover, String url) {
        AudioBroadcastDetailActivity.launchAudioBroadcastDetailActivity(context, title, cover, url);
    }

    /**
     * Nothing needs setting up; ARouter calls this once, when it first creates the provider.
     */
    @Override
    public void init(Context context) {

    }
}
