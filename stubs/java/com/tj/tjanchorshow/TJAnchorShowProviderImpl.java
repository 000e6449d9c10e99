// Stand-in for the maker's tjanchorshow module (主播秀(直播), absent from the tree): its provider implementation,
// opening the one plain stand-in screen with what it was handed.
package com.tj.tjanchorshow;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

@Route(path = "/provider/tjanchorshow")
public class TJAnchorShowProviderImpl implements TJAnchorShowProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchAnchorPullHomeActivity(Context context) {
        ModuleStandInActivity.launch(context, "直播", new String[]{"直播列表"}, null, null, null);
    }

    @Override
    public void launcAnchorPullDetailActivity(Context context, int id) {
        ModuleStandInActivity.launch(context, "直播详情", new String[]{"直播 id: " + id}, null, null, null);
    }

    @Override
    public void launcAnchorShowPushHome(Context context) {
        ModuleStandInActivity.launch(context, "我要直播", new String[]{"推流首页"}, null, null, null);
    }
}
