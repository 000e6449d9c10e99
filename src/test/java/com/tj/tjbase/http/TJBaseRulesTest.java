/*
 * Checks the base HTTP and user layer without a live request. BaseJsonParser accepts a response
 * only when suc is 1. BaseApi builds request URLs from the host, an action, and member and paging
 * parameters. SharedUser and User keep and clear the login state. User state is written through
 * one SharedUser and read back through new instances, so the stored state is what gets checked.
 */
package com.tj.tjbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the tjbase http and user layer that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class TJBaseRulesTest {

    @Test
    public void filterDataHandsBackDataOnlyWhenSucIsOne() throws Exception {
        assertEquals(7, BaseJsonParser.filterData("{\"suc\":1,\"message\":\"ok\",\"data\":{\"n\":7}}").getInt("n"));
        // With suc 0, filterData throws a JSONException whose message is the response's message
        // text, here 密码错误. Input that is not JSON gives a result that is not successful, and
        // getResult does not throw.
        try {
            BaseJsonParser.filterData("{\"suc\":0,\"message\":\"密码错误\",\"data\":{}}");
            fail();
        } catch (JSONException e) {
            assertEquals("密码错误", e.getMessage());
        }
        assertFalse(BaseJsonParser.getResult("not json").isSuccess());
    }

    @Test
    public void reqParamsBuildHostPlusActionWithMemberAndPageAndKeepFixedPaths() {
        String host = TJBase.getInstance().getHost();
        User user = new User();
        user.setUserId(1001);
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);

        BaseApi.ReqParams params = BaseApi.getReqParams("listComment");
        BaseApi.setMemberId(params);
        Page page = new Page();
        // One nextPage on a new Page, then setPageParams, puts pageNo=1 and pageSize=10 into the
        // URL.
        page.nextPage();
        BaseApi.setPageParams(params, page);
        String url = BaseApi.RequestUrl.getFullUrl(params);
        assertTrue(url, url.startsWith(host + "listComment?"));
        assertTrue(url, url.contains("memberId=1001") && url.contains("pageNo=1") && url.contains("pageSize=10"));

        // A full URL on another host keeps its path, weather/searchCity.jspa, but gets the
        // configured host in front of it.
        String fixed = BaseApi.RequestUrl.getFullUrl(new BaseApi.ReqParams("http://203.0.113.10:8080/weather/searchCity.jspa"));
        assertEquals(host + "weather/searchCity.jspa", fixed);
    }

    @Test
    public void loginStateIsKeptAndLogoutClearsIt() {
        User user = new User();
        user.setUserId(1002);
        user.setUsername("城市读者");
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        User read = new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo();
        // writeUserInfo alone is enough for isAlreadyLogined to report true. Logout then clears
        // both that and the stored logged-in flag.
        assertTrue(User.isAlreadyLogined());
        assertEquals("城市读者", read.getUsername());

        User.logout(RuntimeEnvironment.getApplication());
        assertFalse(User.isAlreadyLogined());
        assertFalse(new SharedUser(RuntimeEnvironment.getApplication()).readUserInfo().isLogined());
    }
}
