/*
 * Lists the user's prize records page by page in the shared list screen.
 */
package com.tj.tjuser;

import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.http.UserApi;

/**
 * 我的中奖记录
 */
public class UserLotteryRecordActivity extends UserSimpleListActivity {
    @Override
    protected String title() {
        return "中奖记录";
    }

    @Override
    protected void load(Page page, CallBack<String> callBack) {
        UserApi.listAwardLogsByMemberId(page, callBack);
    }

    @Override
    protected String itemTitle(JSONObject item) {
        // Rows use prizeName and fall back to title when prizeName is absent.
        return item.optString("prizeName", item.optString("title"));
    }
}
