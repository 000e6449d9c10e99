/*
 * Lists the user's joined activities in the shared list screen from a single unpaged request, each
 * row showing the title and a start time.
 */
package com.tj.tjuser;

import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.http.UserApi;

/**
 * 我参加的活动
 */
public class UserHuodongActivity extends UserSimpleListActivity {
    @Override
    protected String title() {
        return "我的活动";
    }

    @Override
    protected void load(Page page, CallBack<String> callBack) {
        // The page argument is not passed on, so paged() below turns off load-more and every
        // refresh fetches the same list.
        UserApi.getHuodongDataByMemberId(callBack);
    }

    @Override
    protected boolean paged() {
        return false;
    }

    @Override
    protected String itemTitle(JSONObject item) {
        return item.optString("title");
    }

    @Override
    protected String itemTime(JSONObject item) {
        // Uses startTime and falls back to time when startTime is absent.
        return item.optString("startTime", item.optString("time"));
    }
}
