/*
 * Shows the user's point total in a header above a paged list of point records, each row titled
 * with its signed point change.
 */
package com.tj.tjuser;

import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.http.UserApi;

/**
 * 我的积分：总积分与积分明细
 */
public class UserIntegralActivity extends UserSimpleListActivity {
    @Override
    protected String title() {
        return "我的积分";
    }

    @Override
    protected void load(Page page, CallBack<String> callBack) {
        try {
            // Any throwable from reading the user id or starting the request is printed and
            // swallowed rather than ending the screen.
            UserApi.getIntegralData(User.getInstance().getUserId(), page, callBack);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onFirstPage(JSONObject data) {
        // Runs only for the first page; the header is the score label followed by totalScore, or 0
        // when it is missing.
        tvHeader.setText(getString(R.string.tjuser_ic_score_str) + data.optInt("totalScore"));
        tvHeader.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected String itemTitle(JSONObject item) {
        int points = item.optInt("points");
        // A plus sign is added only for non-negative values, since negatives already carry a
        // minus: points 5 gives "title +5", points -3 gives "title -3".
        return item.optString("title") + (points >= 0 ? " +" : " ") + points;
    }
}
