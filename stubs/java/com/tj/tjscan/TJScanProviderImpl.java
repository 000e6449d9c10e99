// Stand-in for the maker's tjscan module (扫一扫, absent from the tree): its provider implementation,
// opening the one plain stand-in screen with what it was handed.
package com.tj.tjscan;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjscan.TJScanProvider;

@Route(path = "/provider/tjscan")
public class TJScanProviderImpl implements TJScanProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launcScanHome(Context context) {
        ModuleStandInActivity.launch(context, "扫一扫", new String[]{"扫码首页"}, null, null, null);
    }
}
