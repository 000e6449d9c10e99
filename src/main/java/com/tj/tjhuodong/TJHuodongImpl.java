/*
 * Exposes this module's screens through the router path "/provider/tjhuodong". It starts the home
 * screen, or the detail screen with `activityId` and `countID` as intent extras. `init` does
 * nothing.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

@Route(path = "/provider/tjhuodong")
public class TJHuodongImpl implements TJHuodongProvider {

    @Override
    public void launchHuodongHomeActivity(Context context) {
        context.startActivity(new Intent(context, HuodongHomeActivity.class));
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchHuodongDetail(Context context, int activityId, int countID) {
        Intent intent = new Intent(context, HuodongDetailActivity.class);
        intent.putExtra("activityId",activityId);
        intent.putExtra("countID", countID);
        context.startActivity(intent);
    }
}
