/*
 * Entry point that other modules use to open this module's screens. It is registered with ARouter
 * at /provider/tjbaoliao and implements TJBaoLiaoProvider, so callers reach it through that
 * interface. Each launch method starts one activity with a plain Intent.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.baoliao.activity.BaoLiaoMainActivity;
import com.tj.baoliao.activity.MineBaoLiaoActivity;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * 爆料模块对外接口的实现
 */
@Route(path = "/provider/tjbaoliao")
public class TJBaoLiaoProviderImpl implements TJBaoLiaoProvider {

    @Override
    public void launchBaoLiaoMainActivity(Context context) {
        context.startActivity(new Intent(context, BaoLiaoMainActivity.class));
    }

    @Override
    public void launchMineBaoLiaoActivity(Context context) {
        context.startActivity(new Intent(context, MineBaoLiaoActivity.class));
    }

    /**
     * Nothing needs setting up when ARouter initialises this provider, so the body is empty.
     */
    @Override
    public void init(Context context) {

    }
}
