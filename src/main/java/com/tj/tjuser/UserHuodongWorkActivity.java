/*
 * Lists the user's activity works page by page in the shared list screen, each row titled by the
 * item's title field.
 */
package com.tj.tjuser;

import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.http.UserApi;

/**
 * 我的活动报名与作品
 */
public class UserHuodongWorkActivity extends UserSimpleListActivity {
    @Override
    protected String title() {
        return "我的作品";
    }

    @Override
    protected void load(Page page, CallBack<String> callBack) {
        // The first argument is always 0; only the page advances between loads.
        UserApi.getUserWorkByMemberId(0, page, callBack);
    }

    @Override
    protected String itemTitle(JSONObject item) {
        return item.optString("title");
    }
}
