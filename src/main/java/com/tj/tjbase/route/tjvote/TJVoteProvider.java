package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述： 投票相关模块对外暴露接口
 */

public interface TJVoteProvider extends IBaseProvider {

    /**
     * 启动投票列表页面
     *
     * @param context Context
     */
    public void launchVoteList(Context context);

    /**
     * 启动投票列表页面
     *
     * @param context Context
     */
    public void launchVoteListWithMine(Context context);

    /**
     * 启动投票详情页面
     *
     * @param context    Context
     * @param id         投票id
     * @param voteStatus 投票状态
     * @param isHistory  是否历史投票
     */
    public void launchVoteDetail(Context context, int id, int voteStatus, boolean isHistory);
}
