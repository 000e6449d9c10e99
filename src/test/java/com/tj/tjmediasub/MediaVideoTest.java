/*
 * Runs the media account screens and the TV home from the app's start under Robolectric. It covers
 * the follow feed with its video and message-board links, subscribing to a channel before and
 * after login, and registering a media account. It also covers a passed account's page after the
 * app goes to the background, a video message, and the TV channel list. Tests read or change the
 * server's store (mediaSubscriptions, authCodes, the video channels) to check what the app sent or
 * to shape what it gets. Data arrives asynchronously, so every check waits through runUntil with a
 * bound.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrelor.sanyadailys.AppTestBase;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.find.AppFindServiceListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaTopFollowBean;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaHomeFragment;
import com.tj.tjmediasub.fragment.MediaMineFragment;
import com.tj.tjmediasub.fragment.MediaMinePassFragment;
import com.tj.tjmediasub.fragment.MediaNewestListFragment;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjvideo.TvVideoHomeActivity;
import com.tj.tjvideo.binders.FineColumnItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Media accounts (follow feed, subscribing, media account registration) and the TV home, from the app's start. */
public class MediaVideoTest extends AppTestBase {

    /**
     * Login is set directly on the shared User instance, with no login screen or request.
     */
    private static void login(int id) {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(id);
    }

    /**
     * Start → mine tab → 服务中心 → 更多 (its home grid holds 8 services a category; 媒体号 is the 9th of 新闻资讯)
     * → 媒体号: the media home with its three tabs, opened signed in as member when one is given.
     */
    private static Activity mediaHome(Integer member) {
        Activity all = openService(serviceCentre(), "更多");
        assertTrue(all instanceof AppFindServiceListActivity);
        // The service list is ready once its RecyclerView exists and its adapter has items, so
        // openService can find the 媒体号 entry.
        assertTrue(runUntil(() -> all.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) all.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0, 5000));
        // Login happens after the list has loaded and before the media home opens. A member gives
        // a home that is signed in from its start; null leaves it signed out.
        if (member != null) login(member);
        Activity home = openService(all, "媒体号");
        assertTrue(home instanceof MediaSubHomeActivity);
        return home;
    }

    private static <T extends Fragment> T page(Activity home, Class<T> cls) {
        // The tabs are child fragments of the MediaHomeFragment in media_home_container, so they
        // are looked up in its child fragment manager. Null means that tab's fragment does not
        // exist yet, and callers wait for it.
        MediaHomeFragment f = (MediaHomeFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.media_home_container);
        for (Fragment p : f.getChildFragmentManager().getFragments()) if (cls.isInstance(p)) return cls.cast(p);
        return null;
    }

    private static RecyclerView list(Fragment page) {
        return ((SmartRefreshView) page.getView().findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /** The row at pos of a list, laid out as on a 1080 px wide screen. */
    private static View row(RecyclerView list, int pos) {
        // The list is measured exactly 1080 wide and at most 5000 tall, then laid out at its
        // measured height. Only rows inside that height get view holders; any other pos gives a
        // null holder and a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void theFollowFeedListsTheServersChannelContents() {
        Activity home = mediaHome(null);
        // Signed out, the feed holds 3 items: a MediaTopFollowBean header followed by two channel
        // entries.
        assertTrue(runUntil(() -> page(home, MediaFollowListFragment.class) != null
                && list(page(home, MediaFollowListFragment.class)).getAdapter().getItemCount() == 3, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) list(page(home, MediaFollowListFragment.class)).getAdapter();
        MediaTopFollowBean top = (MediaTopFollowBean) adapter.getData().get(0);
        assertEquals("为您推荐", top.getTitle());
        // Signed out, the header is the 为您推荐 recommendation, with the follow-login prompt shown.
        assertTrue(top.isShowFollowLogin());
        assertEquals("城市发布", top.getMySubList().get(0).getName());
        MediaNewestListBean first = (MediaNewestListBean) adapter.getData().get(1);
        assertEquals("城市发布", first.getFreChannelName());
        assertEquals("航拍：城市夜景", first.getContentList().get(0).getTitle());
        assertEquals("东城区融媒", ((MediaNewestListBean) adapter.getData().get(2)).getFreChannelName());

        ((ViewGroup) row(list(page(home, MediaFollowListFragment.class)), 1).findViewById(R.id.ll_media_contents)).getChildAt(0).performClick();
        Intent video = shadowOf(home).getNextStartedActivity();   // the video plays at the size the server gives
        assertEquals(1280, video.getIntExtra("width", 0));
        assertEquals(720, video.getIntExtra("height", 0));

        // the channel's message board: a message's open mark (a JTextView) has the app's font
        row(list(page(home, MediaFollowListFragment.class)), 1).findViewById(R.id.rl_media_head).performClick();
        // The message board is reached from the channel's detail screen through btn_media_board.
        Activity detail = next(home);
        detail.findViewById(R.id.btn_media_board).performClick();
        RecyclerView messages = ((SmartRefreshView) next(detail).findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> messages.getAdapter().getItemCount() > 0, 5000));
        // assertSame compares by identity, so the row must use TJBase's own Typeface object; an
        // equal but separate Typeface would fail.
        assertSame(TJBase.getInstance().getFontType(), ((TextView) row(messages, 0).findViewById(R.id.tv_isOpen)).getTypeface());
    }

    @Test
    public void subscribingNeedsLoginAndThenShowsInMySubscriptions() {
        Activity home = mediaHome(null);
        // the 三亚号 tab lists every channel with its newest contents; its head opens the channel
        ((ViewPager) home.findViewById(R.id.media_view_pager)).setCurrentItem(1);
        // The 三亚号 tab, at index 1, holds 4 channel entries once loaded.
        assertTrue(runUntil(() -> page(home, MediaNewestListFragment.class) != null
                && list(page(home, MediaNewestListFragment.class)).getAdapter().getItemCount() == 4, 5000));
        RecyclerView newest = list(page(home, MediaNewestListFragment.class));
        // The loop looks up 文旅生活 in the adapter data instead of assuming its position. If no entry
        // has that name, get throws IndexOutOfBoundsException.
        int pos = 0;
        while (!"文旅生活".equals(((MediaNewestListBean) ((BaseBinderAdapter) newest.getAdapter()).getData().get(pos)).getFreChannelName())) pos++;
        row(newest, pos).findViewById(R.id.rl_media_head).performClick();
        Activity detail = next(home);
        assertTrue(detail instanceof MediaDetailActivity);
        TextView subscribe = detail.findViewById(R.id.btn_media_subscribe);
        // contentEquals is used because getText returns a CharSequence, not a String.
        assertTrue(runUntil(() -> "+ 订阅".contentEquals(subscribe.getText()), 5000));
        assertEquals("文旅生活", ((TextView) detail.findViewById(R.id.tv_media_name)).getText().toString());

        subscribe.performClick();
        // Signed out, the tap starts UserLoginSimActivity. The server's mediaSubscriptions state
        // stays empty, so no subscription reached it.
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().<Map<String, Set<Integer>>>state("mediaSubscriptions", HashMap::new).isEmpty());

        // the follow tab has asked for a next page (there is none) before the subscription reloads it
        MediaFollowListFragment follow = page(home, MediaFollowListFragment.class);
        assertTrue(runUntil(() -> list(follow).getAdapter().getItemCount() == 3, 5000));
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((ViewGroup) follow.getView().findViewById(R.id.srv_refresh)).getChildAt(0);
        // autoLoadMore returns true when it starts a load. Waiting for isLoading to turn false
        // lets that next-page request end before the subscribe, so the later header change cannot
        // come from it.
        assertTrue(refresh.autoLoadMore());
        assertTrue(runUntil(() -> !refresh.isLoading(), 5000));

        // Now logged in as 1001, the same button subscribes and turns to 已订阅.
        login(1001);
        subscribe.performClick();
        assertTrue(runUntil(() -> "已订阅".contentEquals(subscribe.getText()), 5000));

        // the follow tab reloads from its first page on the subscription: its header now lists my subscriptions
        // above their contents, and 全部 opens them
        assertTrue(runUntil(() -> "我的关注".equals(((MediaTopFollowBean) ((BaseBinderAdapter) list(follow).getAdapter()).getData().get(0)).getTitle()), 5000));
        // After the reload the feed holds 2 items: the 我的关注 header and the single subscribed
        // channel, 文旅生活.
        assertTrue(runUntil(() -> list(follow).getAdapter().getItemCount() == 2, 5000));
        assertEquals("文旅生活", ((MediaNewestListBean) ((BaseBinderAdapter) list(follow).getAdapter()).getData().get(1)).getFreChannelName());
        // tv_follow_all in the header row opens MySubscribeActivity. Its list holds the one
        // subscribed channel, marked 已订阅.
        row(list(follow), 0).findViewById(R.id.tv_follow_all).performClick();
        Activity mine = next(home);
        assertTrue(mine instanceof MySubscribeActivity);
        RecyclerView subscribed = ((SmartRefreshView) mine.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> subscribed.getAdapter().getItemCount() == 1, 5000));
        View row = row(subscribed, 0);
        assertEquals("文旅生活", ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.tv_channel_subscribe)).getText().toString());
    }

    @Test
    public void registeringAMediaAccountPutsItUnderReview() {
        // Opened signed in as 1001, the third tab (index 2) shows media_state_none and its
        // register button.
        Activity home = mediaHome(1001);
        ((ViewPager) home.findViewById(R.id.media_view_pager)).setCurrentItem(2);
        assertTrue(runUntil(() -> page(home, MediaMineFragment.class) != null
                && page(home, MediaMineFragment.class).getView().findViewById(R.id.media_state_none).getVisibility() == View.VISIBLE, 5000));
        View mineView = page(home, MediaMineFragment.class).getView();
        mineView.findViewById(R.id.btn_register).performClick();
        Activity register = next(home);
        assertTrue(register instanceof MineMediaRegisterActivity);

        ((EditText) register.findViewById(R.id.media_register_phone)).setText("13800000001");
        register.findViewById(R.id.media_register_get_phone_code).performClick();
        // The code is read from the server's authCodes state, keyed by phone number. The test
        // therefore types in exactly the code that was issued, not a fixed value.
        Map<String, String> codes = server.store().state("authCodes", HashMap::new);
        assertTrue(runUntil(() -> codes.containsKey("13800000001"), 5000));
        ((EditText) register.findViewById(R.id.media_register_phone_code)).setText(codes.get("13800000001"));
        ((EditText) register.findViewById(R.id.media_register_pwd)).setText("secret1");
        ((EditText) register.findViewById(R.id.media_register_pwd_confirm)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.media_register_privacy_checkbox)).setChecked(true);
        // The two passwords match and the privacy box is checked before submitting. The register
        // screen finishing and the tab switching from media_state_none to media_state_auditing
        // show the account awaits review.
        register.findViewById(R.id.media_register_btn).performClick();

        assertTrue(runUntil(register::isFinishing, 5000));
        assertTrue(runUntil(() -> mineView.findViewById(R.id.media_state_auditing).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, mineView.findViewById(R.id.media_state_none).getVisibility());
    }

    @Test
    public void aPassedAccountShowsItsPagesAlsoWhenItsStatusAnswersInTheBackground() {
        Activity all = openService(serviceCentre(), "更多");
        assertTrue(runUntil(() -> ((RecyclerView) all.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0, 5000));
        service(all, "媒体号").performClick();
        // peekNextStartedActivity only looks and leaves the intent in place, so
        // getNextStartedActivity below can still take it.
        assertTrue(runUntil(() -> shadowOf(all).peekNextStartedActivity() != null, 3000));
        // The home is built with its own ActivityController from the started intent, not through
        // mediaHome, so the test can pause, stop, start and resume it.
        ActivityController<MediaSubHomeActivity> home = Robolectric.buildActivity(MediaSubHomeActivity.class, shadowOf(all).getNextStartedActivity()).setup();
        assertTrue(runUntil(() -> page(home.get(), MediaFollowListFragment.class) != null
                && list(page(home.get(), MediaFollowListFragment.class)).getAdapter().getItemCount() == 3, 5000));
        login(1002);   // the seed's passed media account
        ((ViewPager) home.get().findViewById(R.id.media_view_pager)).setCurrentItem(2);
        // The fragment is taken before the pause, so the final check runs on this same instance.
        MediaMineFragment mine = page(home.get(), MediaMineFragment.class);
        home.pause().stop();   // the app goes to the background before the status answers
        // run(1000) is called while the home is stopped. After resuming, MediaMinePassFragment
        // must still end up in media_pass_fragment_container.
        run(1000);
        home.start().resume();
        assertTrue(runUntil(() -> mine.getChildFragmentManager().findFragmentById(R.id.media_pass_fragment_container) instanceof MediaMinePassFragment, 5000));
    }

    @Test
    public void aVideoMessagePlaysOnTheFirstTapOfItsCover() {
        MainActivity main = mainOnMineTab();
        login(1001);
        // For member 1001, the 我的留言 menu entry opens MediaMyLamActivity, whose list holds 2
        // messages.
        Activity mine = openMenu(main, "我的留言");
        assertTrue(mine instanceof MediaMyLamActivity);
        RecyclerView messages = ((SmartRefreshView) mine.findViewById(R.id.srv_refresh)).getRecyclerView();
        assertTrue(runUntil(() -> messages.getAdapter().getItemCount() == 2, 5000));
        row(messages, 1).findViewById(R.id.iv_video).performClick();   // the newest is a text, then the video
        // One tap on the cover at row 1 must already start the player, with width 1280 as an
        // extra.
        Intent video = shadowOf(mine).getNextStartedActivity();
        assertEquals(1280, video.getIntExtra("width", 0));
    }

    @Test
    public void theTvHomeListsTheChannels() {
        Activity tv = openService(serviceCentre(), "视频");
        assertTrue(tv instanceof TvVideoHomeActivity);
        RecyclerView grid = tv.findViewById(R.id.rv_list);
        // The TV grid holds 4 items, with column items at positions 1 and 3. The live player's
        // title names the first channel, 城市新闻综合.
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 4, 5000));
        BaseBinderAdapter adapter = (BaseBinderAdapter) grid.getAdapter();
        assertEquals("城市记录", ((FineColumnItemBean) adapter.getData().get(1)).getColumnTitle());
        assertEquals("健康大讲堂", ((FineColumnItemBean) adapter.getData().get(3)).getColumnTitle());
        TvVideoPlayer player = tv.findViewById(R.id.player_live);
        assertTrue(runUntil(() -> "城市新闻综合".contentEquals(player.getTitleTextView().getText()), 5000));
    }

    @Test
    public void aChannelWithoutStreamsStillNamesTheTvPlayer() {
        // The first video channel's streamList is removed from the server's store. It is put back
        // in the finally block, so the store returns to its earlier content even if the assertion
        // fails.
        JsonObject channel = server.store().object("video").getAsJsonArray("channels").get(0).getAsJsonObject();
        JsonElement streams = channel.remove("streamList");
        try {
            TvVideoPlayer player = openService(serviceCentre(), "视频").findViewById(R.id.player_live);
            assertTrue(runUntil(() -> "城市新闻综合".contentEquals(player.getTitleTextView().getText()), 5000));
        } finally {
            channel.add("streamList", streams);
        }
    }
}
