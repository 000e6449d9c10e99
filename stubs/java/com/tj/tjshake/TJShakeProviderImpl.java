// Stand-in for the maker's tjshake module (摇一摇, absent from the tree): its provider implementation,
// opening the one plain stand-in screen with what it was handed.
package com.tj.tjshake;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

@Route(path = "/provider/tjshake")
public class TJShakeProviderImpl implements TJShakeProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchShakeListActivity(Context context) {
        ModuleStandInActivity.launch(context, "摇一摇", new String[]{"摇一摇列表"}, null, null, null);
    }
}
