/*
 * Forwards vote-screen launches to the TJVoteProvider implementation that ARouter injects into one
 * shared instance. The holder class creates that instance on the first getInstance call, and the
 * constructor fills the provider field then, so ARouter must already be initialized by that point.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 描述：投票相关模块对外暴露接口实现类的Warp
 */

public class TJVoteProviderImplWrap {


    @Autowired
    TJVoteProvider tjVoteProvider;

    /**
     * Injection runs only here, so the provider is resolved once and never looked up again for the
     * life of the instance.
     */
    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return TJVoteProviderImplWrapHolder.instance;
    }

    /**
     * 启动投票列表页面
     *
     * @param context Context
     */
    public void launchVoteList(Context context) {
        try {
            tjVoteProvider.launchVoteList(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动投票列表页面
     *
     * @param context Context
     */
    public void launchVoteListWithMine(Context context) {
        try {
            tjVoteProvider.launchVoteListWithMine(context);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动投票详情页面
     *
     * @param context    Context
     * @param id         投票id
     * @param voteStatus 投票状态
     * @param isHistory  是否历史投票
     */
    public void launchVoteDetail(Context context, int id, int voteStatus, boolean isHistory) {
        try {
            tjVoteProvider.launchVoteDetail(context, id, voteStatus, isHistory);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private static final class TJVoteProviderImplWrapHolder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }

}
