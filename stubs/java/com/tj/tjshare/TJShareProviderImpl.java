// Stand-in for the maker's tjshare module (news card sharing, absent from the tree): its provider
// implementation. The news card screen shows the card handed over; its button sends the card to the
// server action "shareNewsCard" and shows the answer.
package com.tj.tjshare;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

import java.util.HashMap;

@Route(path = "/provider/tjshare")
public class TJShareProviderImpl implements TJShareProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", shareCardBean.getTitle());
        params.put("subTitle", shareCardBean.getSubTitle());
        params.put("time", shareCardBean.getTime());
        params.put("imgUrl", shareCardBean.getImgUrl());
        params.put("shareUrl", shareCardBean.getShareUrl());
        ModuleStandInActivity.launch(context, "新闻卡片", new String[]{shareCardBean.getTitle(),
                        shareCardBean.getSubTitle(), shareCardBean.getTime(), shareCardBean.getImgUrl(),
                        shareCardBean.getShareUrl()},
                "shareNewsCard", "分享卡片", params);
    }
}
