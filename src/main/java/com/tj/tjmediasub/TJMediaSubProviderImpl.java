/*
 * ARouter-registered implementation of TJMediaSubProvider at "/provider/tjmediasub", through which
 * other modules reach this module's screens and views. Each method delegates to this module's
 * static launch method or factory; init does nothing.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

/**
 * 媒体号模块对外接口的实现：各方法直接打开本模块的页面
 */
@Route(path = "/provider/tjmediasub")
public class TJMediaSubProviderImpl implements TJMediaSubProvider {

    @Override
    public Fragment getMediaHomeFragment(Context context) {
        // Returns a new fragment instance on every call.
        return MediaHomeFragment.newInstance();
    }

    @Override
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // The holder's item view is a new RecyclerView built from the parent's context and not
        // attached to the parent. NewsListMediaRecommendHolder gives it its own layout params and
        // horizontal layout.
        return new NewsListMediaRecommendHolder(new RecyclerView(parent.getContext()));
    }

    @Override
    public void launchMediaDetailActivity(Context context, int freChannelId) {
        MediaDetailActivity.launch(context, freChannelId);
    }

    @Override
    public void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl) {
        MediaLeavingMessageActivity.launch(context, freChannelId, name, imageUrl);
    }

    @Override
    public void launchMediaMoreSubActivity(Context context) {
        MediaMoreSubActivity.launch(context);
    }

    @Override
    public void launchMediaMyLamActivity(Context context) {
        MediaMyLamActivity.launch(context);
    }

    @Override
    public void launchMediaSubHomeActivity(Context context, String title) {
        MediaSubHomeActivity.launch(context, title);
    }

    @Override
    public void launchMySubscribeActivity(Context context) {
        MySubscribeActivity.launch(context);
    }

    @Override
    public void init(Context context) {
    }
}
