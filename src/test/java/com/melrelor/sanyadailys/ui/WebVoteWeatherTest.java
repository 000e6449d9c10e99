/*
 * Drives the app's screens under Robolectric to check four flows. The first main tab loads the
 * host's portal page. The ad web box loads a link again after that link failed. A vote cast in its
 * detail screen shows in the mine list. A city is added to the weather home. Screens come from the
 * inherited helpers (openMain, mainOnMineTab, openMenu, openService, next). Server answers arrive
 * asynchronously, so each check waits through runUntil with a bound before it reads the screen.
 * The vote test depends on the server keeping the ballot between two separate detail screens.
 */
package com.melrelor.sanyadailys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjvote.VoteDetailActivity;
import com.tj.tjvote.VoteListFragment;
import com.tj.tjvote.VoteListWithMineActivity;
import com.tj.tjweather.WeatherActivity;
import com.tj.tjweather.WeatherAddActivity;
import com.tj.tjweb.WebMainPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The portal tab, votes (mine tab → 我的投票) and weather (服务中心 → 天气) against the stand-in server. */
public class WebVoteWeatherTest extends NewsTestSupport {

    /**
     * Returns the current text of a TextView found by id. If the id names another kind of view,
     * the cast throws ClassCastException and fails the test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabOneOpensThePortalUrl() {
        MainActivity main = openMain();
        // The WebView is reached through the WebMainPageFragment's own view. getView would be null
        // if that fragment had no view yet, and the lookup would then throw.
        WebView web = find(main, WebMainPageFragment.class).getView().findViewById(R.id.webview);
        // getLastLoadedUrl gives the last URL handed to the WebView's loadUrl on the shadow. The
        // check is therefore on what the fragment asked to load, not on any page content.
        assertEquals(TJBase.getInstance().getHost() + "zhengwu.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theAdBoxLoadsAFailedLinkAgainOnRetry() {
        MainActivity main = openMain();
        // The box opens as a new activity with a title and an HTML body, and the test takes it
        // from the next started activity.
        TJWebProviderImplWrap.getInstance().launchWebBox(main, "广告", "<p>正文</p>");
        Activity box = next(main);
        WebView web = box.findViewById(R.id.webview);
        webIsSafe(web);
        String link = server.baseUrl() + "page/radio";
        // These three calls imitate a failed navigation in order. The client is first asked to
        // handle the link, then gets a connection error for that same link, then the page-finished
        // callbacks run.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "", link);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        EmptyLayout error = box.findViewById(R.id.view_error);
        // The click on the error container is the retry. The test waits for the EmptyLayout to
        // hide all its views, then checks that the failed link was loaded again rather than the
        // HTML body.
        error.findViewById(R.id.ll_empty_container).performClick();
        assertTrue(runUntil(() -> error.getEmptyStatus() == EmptyLayout.STATUS_HIDE_ALL, 3000));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Picks the VoteListFragment whose arguments carry the given type: 0 for all votes and 1 for
     * the member's own votes in these tests. Any VoteListFragment without arguments would make
     * this throw. If nothing matches, it fails with an AssertionError naming the type.
     */
    private static RecyclerView voteList(Activity a, int type) {
        for (Fragment f : ((VoteListWithMineActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof VoteListFragment && f.getArguments().getInt("type") == type) {
                return ((SmartRefreshView) f.getView().findViewById(R.id.srv_vote_list)).getRecyclerView();
            }
        }
        throw new AssertionError("no vote list " + type);
    }

    /** Taps the card of vote 602 in the all-votes list and opens its detail. */
    private static Activity voteDetail(Activity lists) {
        RecyclerView all = voteList(lists, 0);
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // rows that are not laid out, and the click would then throw.
        layout(all, 1920);
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = next(lists);
        assertTrue(detail instanceof VoteDetailActivity);
        // The detail counts as loaded once ll_vote_items holds 4 option views.
        assertTrue(runUntil(() -> ((ViewGroup) detail.findViewById(R.id.ll_vote_items)).getChildCount() == 4, 5000));
        return detail;
    }

    @Test
    public void aVoteCastCountsOnTheServerAndShowsInMine() {
        MainActivity main = mainOnMineTab();
        User user = User.getInstance();
        // The shared User is marked logged in as member 1001 before the lists open, so the
        // requests they make can carry that member.
        user.setIsLogined(true);
        user.setUserId(1001);
        Activity lists = openMenu(main, "我的投票");
        // Before voting, the all-votes list has 3 entries and the mine list is empty. The second
        // check does not wait; it runs right after the first wait ends.
        assertTrue(runUntil(() -> voteList(lists, 0).getAdapter().getItemCount() == 3, 5000));
        assertEquals(0, voteList(lists, 1).getAdapter().getItemCount());

        Activity detail = voteDetail(lists);
        ViewGroup items = detail.findViewById(R.id.ll_vote_items);
        ((CheckBox) items.getChildAt(0).findViewById(R.id.cb_option)).setChecked(true);
        ((CheckBox) items.getChildAt(2).findViewById(R.id.cb_option)).setChecked(true);
        // Options 0 and 2 were checked just above, so the ballot picks two of the four options.
        // The button text turning to 已投票 marks the server's answer.
        detail.findViewById(R.id.btn_vote).performClick();
        assertTrue(runUntil(() -> "已投票".equals(text(detail, R.id.btn_vote)), 5000));
        // After this ballot, the first option's count line reads 21票 32%: its vote count followed
        // by its percentage.
        assertEquals("21票 32%", ((TextView) items.getChildAt(0).findViewById(R.id.tv_option_count)).getText().toString());

        // the server kept the ballot: a new detail screen shows it voted, and "mine" lists the vote
        Activity again = voteDetail(lists);
        // The second detail is a new activity. Its voted label, disabled button and count
        // therefore come from the server's answer, not from the first screen.
        assertEquals("已投票", text(again, R.id.btn_vote));
        assertFalse(again.findViewById(R.id.btn_vote).isEnabled());
        assertEquals("21票 32%", ((TextView) ((ViewGroup) again.findViewById(R.id.ll_vote_items)).getChildAt(0).findViewById(R.id.tv_option_count)).getText().toString());
        // A new list screen is opened because the mine list loaded earlier was empty and is not
        // refreshed here.
        Activity reopened = openMenu(main, "我的投票");
        assertTrue(runUntil(() -> voteList(reopened, 1).getAdapter().getItemCount() == 1, 5000));
        RecyclerView mine = voteList(reopened, 1);
        // The layout makes getChildAt(0) exist. texts gathers the row's text, and the check only
        // needs the vote title somewhere in it.
        layout(mine, 1920);
        assertTrue(texts(mine.getChildAt(0)).toString().contains("市民最关心的民生实事"));
    }

    @Test
    public void addingACityReturnsItsCodeAndTheWeatherHomeShowsIt() {
        // The weather home is reached from the service centre's 天气 entry. It counts as loaded once
        // its city name reads 三亚.
        Activity weather = openService(serviceCentre(), "天气");
        assertTrue(weather instanceof WeatherActivity);
        assertTrue(runUntil(() -> "三亚".equals(text(weather, R.id.tv_weather_city)), 5000));

        weather.findViewById(R.id.toolbar_right_text).performClick();
        // The add screen is started for a result. Robolectric only records that start, so the test
        // starts the recorded intent itself.
        ShadowActivity.IntentForResult forAdd = shadowOf(weather).getNextStartedActivityForResult();
        Activity add = start(forAdd.intent);
        assertTrue(add instanceof WeatherAddActivity);
        ((EditText) add.findViewById(R.id.weather_add_city_search_edit)).setText("海口");
        // Searching 海口 fills the result list. Tapping the city name finishes the add screen with
        // RESULT_OK and an intent carrying the cityCode.
        add.findViewById(R.id.weather_add_city_title_search).performClick();
        assertTrue(runUntil(() -> "海口".equals(text(add, R.id.city_name)), 5000));
        add.findViewById(R.id.city_name).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("CHHN100100", result.getStringExtra("cityCode"));

        // receiveResult hands that result back to the weather home as the app would. The home then
        // shows 海口 at 27℃, with a second city tab that is selected.
        shadowOf(weather).receiveResult(forAdd.intent, Activity.RESULT_OK, result);
        assertTrue(runUntil(() -> "海口".equals(text(weather, R.id.tv_weather_city)), 5000));
        assertEquals("27℃", text(weather, R.id.tv_weather_temp));
        ViewGroup cities = weather.findViewById(R.id.ll_weather_cities);
        assertEquals(2, cities.getChildCount());
        assertTrue(cities.getChildAt(1).isSelected());

        // A new weather activity is built from the same intent, so its tabs come from what was
        // stored, not from the first screen's views.
        ViewGroup reopened = start(weather.getIntent()).findViewById(R.id.ll_weather_cities);   // the saved city's tab reads its name untapped
        assertTrue(runUntil(() -> "海口".equals(((TextView) reopened.getChildAt(1)).getText().toString()), 5000));
    }
}
