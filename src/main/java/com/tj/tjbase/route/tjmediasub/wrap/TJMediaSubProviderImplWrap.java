/*
 * Singleton facade over the media-account module's TJMediaSubProvider, resolved through ARouter by
 * type when the instance is first built. Each launch method forwards its arguments unchanged and
 * prints any Exception instead of throwing it; the two factory methods, for the home Fragment and
 * the news-list recommendation card, return null whenever the lookup or the call fails, so their
 * callers carry the null handling.
 */
package com.tj.tjbase.route.tjmediasub.wrap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * 描述：媒体号模块对外暴露接口实现类的Wrap
 */
public class TJMediaSubProviderImplWrap {

    @Autowired
    TJMediaSubProvider tjMediaSubProvider;

    private TJMediaSubProviderImplWrap() {
        // Runs once, inside the holder's class initialization on the first getInstance call; the
        // provider found then serves every later call.
        ARouter.getInstance().inject(this);
    }

    private static final class TJMediaSubProviderImplWrapHolder {
        private static final TJMediaSubProviderImplWrap instance = new TJMediaSubProviderImplWrap();
    }

    public static TJMediaSubProviderImplWrap getInstance() {
        return TJMediaSubProviderImplWrapHolder.instance;
    }

    /**
     * 媒体号首页Fragment，失败时返回null
     */
    public Fragment getMediaHomeFragment(Context context) {
        // Stays null when tjMediaSubProvider is null or the call throws, because the assignment
        // below never completes in either case.
        Fragment result = null;
        try {
            result = tjMediaSubProvider.getMediaHomeFragment(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 新闻列表里的媒体号推荐卡片，失败时返回null
     */
    public RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        // The same null fallback applies; a RecyclerView adapter cannot return null from
        // onCreateViewHolder, so a caller placing this there needs its own substitute holder.
        RecyclerView.ViewHolder result = null;
        try {
            result = tjMediaSubProvider.getNewsListMediaRecommendHolder(inflater, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 媒体号详情页面
     */
    public void launchMediaDetailActivity(Context context, int freChannelId) {
        try {
            tjMediaSubProvider.launchMediaDetailActivity(context, freChannelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给媒体号留言页面
     */
    public void launchMediaLeavingMessageActivity(Context context, int freChannelId, String name, String imageUrl) {
        try {
            // name and imageUrl are handed over as given; nothing here checks them for null or
            // empty.
            tjMediaSubProvider.launchMediaLeavingMessageActivity(context, freChannelId, name, imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多媒体号(搜索订阅)页面
     */
    public void launchMediaMoreSubActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMoreSubActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的留言页面
     */
    public void launchMediaMyLamActivity(Context context) {
        try {
            tjMediaSubProvider.launchMediaMyLamActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 媒体号首页页面
     */
    public void launchMediaSubHomeActivity(Context context, String title) {
        try {
            tjMediaSubProvider.launchMediaSubHomeActivity(context, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的订阅页面
     */
    public void launchMySubscribeActivity(Context context) {
        try {
            // As in every launch method here, a failure is only printed, so the caller receives no
            // signal that the page did not open.
            tjMediaSubProvider.launchMySubscribeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
