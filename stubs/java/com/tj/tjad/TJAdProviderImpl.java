// Stand-in for the maker's tjad module (ads, absent from the tree): its provider implementation. It
// fetches the ad from the server action "getAdInfo" and hands the answer and the ad read from it to
// the callback; onFinish follows every request.
package com.tj.tjad;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInApi;
import com.tj.tjbase.bean.Ad;
import org.json.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjad.TJAdProvider;
import com.tj.tjbase.route.tjad.wrap.ICallBack;

import org.json.JSONException;

import java.util.HashMap;

@Route(path = "/provider/tjad")
public class TJAdProviderImpl implements TJAdProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void getAdInfo(int adId, final ICallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adId", String.valueOf(adId));
        ModuleStandInApi.get("getAdInfo", params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Ad ad = null;
                try {
                    JSONObject data = BaseJsonParser.filterData(result);
                    ad = new Ad();
                    ad.setId(data.optInt("id"));
                    // type 2 = rich text, otherwise a link
                    ad.setType(data.optInt("type") == 2 ? Ad.Type.RichText : Ad.Type.Link);
                    ad.setTitle(data.optString("title"));
                    ad.setLink(data.optString("linkUrl"));
                    ad.setAdText(data.optString("adText"));
                    ad.setImgUrl(data.optString("imgUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.onSuccess(result, ad);
            }

            @Override
            public void onFinished() {
                callBack.onFinish();
            }
        });
    }
}
