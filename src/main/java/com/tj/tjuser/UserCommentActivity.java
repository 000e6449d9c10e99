/*
 * Lists the signed-in user's comments page by page in the shared list screen, fetching each page
 * through UserApi.listMyComment.
 */
package com.tj.tjuser;

import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.http.UserApi;

/**
 * 我的评论
 */
public class UserCommentActivity extends UserSimpleListActivity {
    @Override
    protected String title() {
        return "我的评论";
    }

    @Override
    protected void load(Page page, CallBack<String> callBack) {
        UserApi.listMyComment(page, callBack);
    }

    @Override
    protected String itemTitle(JSONObject item) {
        // A missing content field gives an empty row title.
        return item.optString("content");
    }
}
