package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：媒体号模块对外暴露接口
 */
public interface TJMediaSubProvider extends IBaseProvider {

    /**
     * 媒体号首页Fragment
     */
    Fragment getMediaHomeFragment(Context context);

    /**
     * 新闻列表里的媒体号推荐卡片
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * 媒体号详情页面
     */
    void launchMediaDetailActivity(Context context, int freChannelId);

    /**
     * 给媒体号留言页面
     */
    void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl);

    /**
     * 更多媒体号(搜索订阅)页面
     */
    void launchMediaMoreSubActivity(Context context);

    /**
     * 我的留言页面
     */
    void launchMediaMyLamActivity(Context context);

    /**
     * 媒体号首页页面
     */
    void launchMediaSubHomeActivity(Context context, String title);

    /**
     * 我的订阅页面
     */
    void launchMySubscribeActivity(Context context);
}
