/*
 * Tests the mine tab and the user screens it opens, against the test server. Helpers read the mine
 * list's header row, always scrolling it to the top first. They also sign in through the phone
 * login screen and read the server store's state to check what was stored. Tests share the server
 * and TJBase's global host. Those that change the host, a system property or the config restore
 * them in finally blocks, and the collections retry signs in a second member so its counts stay
 * its own.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.composite.CompositeFragment;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The mine tab and the user module, from the app's start against the stand-in server. */
public class UserMineTest extends AppTestBase {

    private static View header(Activity main) {
        RecyclerView rv = mineList(main);
        // The header is row 0; scrolling there and running lets it be bound even if the list had
        // scrolled.
        rv.scrollToPosition(0);
        run(100);
        // The result is null-dereferenced if row 0 has no holder.
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String headerText(Activity main, int id) {
        return ((TextView) header(main).findViewById(id)).getText().toString();
    }

    private static int score(Activity main) {
        // Every non-digit is stripped before parsing, so a text such as 积分:120 yields 120; a text
        // with no digits throws NumberFormatException.
        return Integer.parseInt(headerText(main, R.id.tv_integral_num).replaceAll("\\D", ""));
    }

    /** The phone sign-in screen the header opens, with phone and password typed in and sent. */
    private static Activity signIn(Activity main, String phone, String password) {
        // The phone login is reached from a button in the header.
        header(main).findViewById(R.id.iv_phone_login).performClick();
        Activity login = next(main);
        assertTrue(login instanceof UserLoginSimActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        // The wait is not asserted here, so callers tell success from failure by isFinishing on
        // the returned screen.
        runUntil(login::isFinishing, 3000);
        return login;
    }

    private static Activity signedInMain() {
        Activity main = mainOnMineTab();
        // The latest toast is the failure message, so a failed sign-in reports the server's
        // reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), signIn(main, "13800000001", "123456").isFinishing());
        // The header shows the member's name, 城市读者, once the sign-in has landed.
        assertTrue(runUntil(() -> "城市读者".equals(headerText(main, R.id.loginText)), 3000));
        return main;
    }

    @Test
    public void phoneSignInOfARegisteredMemberShowsTheNameOnTheMineTab() {
        // Before sign-in the header offers 登录/注册.
        Activity main = mainOnMineTab();
        assertEquals("登录/注册", headerText(main, R.id.loginText));
        signedInMain();
        assertTrue(User.isAlreadyLogined());
        assertEquals(1001, User.getInstance().getUserId());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        // With a wrong password the login screen must stay open, show 密码错误 and leave no one signed
        // in.
        Activity login = signIn(mainOnMineTab(), "13800000001", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void checkInWorksOnceADay() {
        Activity main = signedInMain();
        // 签到 means not yet checked in today.
        assertTrue(runUntil(() -> "签到".equals(headerText(main, R.id.bookinText)), 3000));
        // signing in also earns the day's points for opening the app (home tab): let that land first
        assertTrue(runUntil(() -> server.store().points("1001") > 0, 3000));
        // The before value is taken after the open-app points land, so only the check-in's 5
        // points separate it from the result; for example, a before of 10 must read 15 afterwards.
        int before = server.store().points("1001");
        header(main).findViewById(R.id.bookinText).performClick();
        assertTrue(runUntil(() -> "已签到".equals(headerText(main, R.id.bookinText)), 3000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("签到成功", ((TextView) done.findViewById(R.id.tv_bookin_title)).getText().toString());
        assertEquals("+5积分", ((TextView) done.findViewById(R.id.tv_bookin_points)).getText().toString());
        // The header score and the user provider's integral must both show the new total.
        assertTrue(runUntil(() -> score(main) == before + 5, 3000));
        assertEquals(before + 5, TJUserProviderImplWrap.getInstance().getUserIntegral());

        // A second tap the same day gives the 今日您已签到 toast.
        header(main).findViewById(R.id.bookinText).performClick();
        assertEquals("今日您已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCollectedArticleIsListedAndDeletingRemovesIt() {
        Activity main = signedInMain();
        boolean[] collected = {false};
        // The callback's 1 means collected; the flag array lets the lambda report back.
        CollectionHandler.isCollection(main, new CollectionBean(12, 12, 5, 0, false), c -> collected[0] = c == 1);
        assertTrue(runUntil(() -> collected[0], 3000));

        Activity list = openMenu(main, "我的收藏");
        assertTrue(list instanceof UserCollectListActivity);
        RecyclerView rv = ((SmartRefreshView) list.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 1, 3000));
        run(200);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(((TextView) row.findViewById(R.id.tv_collect_title)).getText().toString().isEmpty());

        // The toolbar's right text switches the list into edit mode, where rows show delete.
        list.findViewById(R.id.toolbar_right_text).performClick();
        run(100);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collect_delete).performClick();
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 0, 3000));
        // The server's collections state is keyed by user id, and member 1001 must have none left.
        assertEquals(0, server.store().<Map<String, Map<?, ?>>>state("collections", HashMap::new).get("1001").size());
    }

    @Test
    public void aFailedLoadMoreOfTheCollectionsIsRetriedOnTheSamePage() {
        Activity main = mainOnMineTab();
        // A separate member keeps the collection counts here independent of other cases.
        assertTrue(signIn(main, "13800000002", "abcdef").isFinishing());   // a member no other case collects for
        int[] collected = {0};
        // Eleven collections with ids 1 to 11; the callback counts answers, not successes.
        for (int id = 1; id <= 11; id++) CollectionHandler.isCollection(main, new CollectionBean(id, id, 5, 0, false), c -> collected[0]++);
        assertTrue(runUntil(() -> collected[0] == 11, 5000));
        SmartRefreshView srv = openMenu(main, "我的收藏").findViewById(R.id.srv_refresh);
        SmartRefreshLayout refresh = (SmartRefreshLayout) srv.getChildAt(0);
        // The first page holds 10 of the 11 collections.
        assertTrue(runUntil(() -> srv.getRecyclerView().getAdapter().getItemCount() == 10, 3000));
        TJBase.getInstance().withHost("http://127.0.0.1:1/");   // nothing listens there: the next page fails
        try {
            // autoLoadMore returns whether a load more was started.
            assertTrue(refresh.autoLoadMore());
            // RefreshState.None means the failed load has ended instead of hanging.
            assertTrue(runUntil(() -> refresh.getState() == RefreshState.None, 5000));
        } finally {
            // The host is restored even if the assertions fail, since TJBase's host is global.
            TJBase.getInstance().withHost(server.baseUrl());
        }
        // The retry must ask for the same page again: 10 plus the remaining one gives 11.
        assertTrue(refresh.autoLoadMore());
        assertTrue(runUntil(() -> srv.getRecyclerView().getAdapter().getItemCount() == 11, 3000));
    }

    @Test
    public void feedbackWithAnEmptyTextIsRefused() {
        Activity feedback = openMenu(signedInMain(), "意见反馈");
        assertTrue(feedback instanceof UserFeedbackActivity);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        // Dialogs are counted before the click so that any new progress dialog would show.
        int dialogs = ShadowDialog.getShownDialogs().size();
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // No new dialog means no request was started for the blank text.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The supplier returns null, so a null result means no feedback was ever stored.
        assertNull(server.store().<List<?>>state("feedbacks", () -> null));
    }

    /** Titles of the articles the home tab's column pages show. */
    private static List<String> homeTitles(Activity main) {
        List<String> out = new ArrayList<>();
        // Column pages live in each CompositeFragment's child manager, not in the activity's.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof CompositeFragment)) continue;
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (!(page instanceof NewsRainbowPagingListFragment)) continue;
                // Each row of a column page is cast to RainbowBean to read its title.
                for (Object row : ((NewsRainbowPagingListFragment) page).getViewListData()) out.add(((RainbowBean) row).getTitle());
            }
        }
        return out;
    }

    @Test
    public void pickingAnotherCitySignsOutAndTheHomeTabLoadsThatNodesColumns() {
        // The picker lists four nodes.
        Activity picker = openMenu(mainOnMineTab(), "切换城市");
        GridView grid = picker.findViewById(R.id.city_grid);
        assertTrue(runUntil(() -> grid.getCount() == 4, 5000));
        assertEquals("东城区", ((Node) grid.getItemAtPosition(1)).getName());
        // The current-location button shows the located city.
        assertEquals("北京市", ((TextView) picker.findViewById(R.id.btn_current_location)).getText().toString());
        User.getInstance().setUserId(1001);
        User.getInstance().setIsLogined(true);
        // Picking the current node keeps the member signed in.
        grid.performItemClick(grid, 0, 0);   // 市本级, the current node
        assertTrue(User.isAlreadyLogined());
        // Picking another node signs out, stores its code as the current node and starts
        // MainActivity.
        grid.performItemClick(grid, 1, 1);   // 东城区
        assertFalse(User.isAlreadyLogined());
        assertEquals("0002", ConfigKeep.getNodeCode());
        Activity main = next(picker);
        assertTrue(main instanceof MainActivity);
        // The home tab must load the new node's columns and drop the old node's articles.
        assertTrue(runUntil(() -> homeTitles(main).contains("东城区新开两条公交线路"), 5000));
        assertFalse(homeTitles(main).contains("老街区改造完成第一期"));
    }

    @Test
    public void withNoCityLocatedTheLocationButtonPicksNoNode() {
        // The location.city property is set to an empty string so that no city is located.
        System.setProperty("location.city", "");
        try {
            Activity picker = openMenu(mainOnMineTab(), "切换城市");
            GridView grid = picker.findViewById(R.id.city_grid);
            assertTrue(runUntil(() -> grid.getCount() == 4, 5000));
            picker.findViewById(R.id.btn_current_location).performClick();
            // No activity is started when no city is located.
            assertNull(shadowOf(picker).getNextStartedActivity());
        } finally {
            // The property is cleared so later tests locate a city again.
            System.clearProperty("location.city");
        }
    }

    @Test
    public void eventManagementListsTheEventsTheMemberVotedInOrEntered() {
        Activity main = signedInMain();
        boolean[] voted = {false};
        // Votes for entry 3101 of event 301 through the API directly, so the member has voted in
        // that event.
        HuodongApi.multiselectTopApplyForm("3101", 301, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                voted[0] = result.contains("投票成功");
            }
        });
        assertTrue(runUntil(() -> voted[0], 3000));
        Activity events = openMenu(main, "活动管理");
        assertTrue(events instanceof UserHuodongActivity);
        RecyclerView rv = ((SmartRefreshView) events.findViewById(R.id.srv_refresh)).getRecyclerView();
        // The member's events, entered or voted in, number two.
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 2, 3000));
        run(200);
        List<String> titles = new ArrayList<>();
        // Titles come from bound rows, which the run before lets the list bind.
        for (int i = 0; i < 2; i++) titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_simple_title)).getText().toString());
        assertEquals(List.of("社区好物评选", "最美笑脸摄影大赛"), titles);   // entered in the first, voted in the second
    }
}
