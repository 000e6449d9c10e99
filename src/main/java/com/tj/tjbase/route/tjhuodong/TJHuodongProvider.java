/*
 * Declares the two launches of the huodong module that TJHuodongProviderImplWrap calls.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 处理跳转
 */
public interface TJHuodongProvider extends IBaseProvider {

    void launchHuodongHomeActivity(Context mContext);

    void launchHuodongDetail(Context mContext,int dataId, int fromActivity);

}
