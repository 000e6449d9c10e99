/*
 * Exercises the tip-off, radio and event modules from the service centre of the mine tab, against
 * the test server. Small helpers lay lists out so rows get view holders. They read adapter data
 * rather than views, and they find pager or sort pages by their fragment tag or argument. Tests
 * that post or vote call login after the main screen is up, since start-up clears the user. The
 * tests then assert both the server's answer, such as counts, toasts and the now-playing song, and
 * what the rows show. Two tests point TJBase at a host with nothing listening to make requests
 * fail.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.fragment.MineBaoLiaoFragment;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjhuodong.HuodongJoinItemDetail2Activity;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.fragment.HuodongJoinListSortFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Tip-offs, radio and events, reached from the app's start through the mine tab's service centre. */
public class TipOffAudioEventTest extends AppTestBase {

    /** Signs in; called once the main screen is up, as start-up clears the user. */
    private static void login() {
        User user = User.getInstance();
        // User id 1001 is the id the phone sign-in of 13800000001 yields in UserMineTest, so
        // server data kept for that member applies here.
        user.setUserId(1001);
        user.setIsLogined(true);
    }

    /** The list laid out at 1080 wide, so its rows have view holders. */
    private static RecyclerView laidOut(RecyclerView rv) {
        // Height is AT_MOST 8000 so the list takes its content height, and then it is laid out at
        // exactly that measured height; only rows inside it get view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * The cast throws ClassCastException if the id is not a SmartRefreshView.
     */
    private static RecyclerView list(View root, int smartRefreshViewId) {
        return ((SmartRefreshView) root.findViewById(smartRefreshViewId)).getRecyclerView();
    }

    /**
     * A list that has no adapter yet counts as 0, so polling can start before the adapter is set.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The page fragment a FragmentPagerAdapter made for position in the tip-off main's pager. */
    private static Fragment page(Activity host, int position) {
        // The tab fragment in fl_container owns the pager, so the page is looked up in its child
        // manager, not in the activity's.
        Fragment tabs = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(com.tj.baoliao.R.id.fl_container);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages; the result is null until that page has been made.
        return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + com.tj.baoliao.R.id.baoliao_column_viewpager + ":" + position);
    }

    @SuppressWarnings("unchecked")
    private static List<String> descriptions(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // The descriptions come back in adapter order, which is the order the lists below are
        // compared in.
        for (BaoLiaoListBean b : ((BaseQuickAdapter<BaoLiaoListBean, ?>) rv.getAdapter()).getData()) l.add(b.getDescription());
        return l;
    }

    @Test
    public void aPublishedTipOffShowsInMyTipOffsAsPending() {
        Activity centre = serviceCentre();
        // Sign-in happens after serviceCentre, since start-up clears the user.
        login();
        Activity home = openService(centre, "爆料");
        home.findViewById(com.tj.baoliao.R.id.baoliao_intent_btn).performClick();
        Activity publish = next(home);
        RecyclerView tags = publish.findViewById(com.tj.baoliao.R.id.rv_tags);
        // The three tags must have loaded before the text is typed and sent.
        assertTrue(runUntil(() -> count(tags) == 3, 5000));
        ((EditText) publish.findViewById(com.tj.baoliao.R.id.et_content)).setText("公园的长椅坏了");
        publish.findViewById(com.tj.baoliao.R.id.tv_publish).performClick();
        // The publish screen finishing is the sign that the send succeeded.
        assertTrue(runUntil(publish::isFinishing, 5000));

        // The tab layout's first child holds one view per tab; the last of them is the mine page,
        // index 3 in the pager.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(com.tj.baoliao.R.id.column_tab_layout)).getChildAt(0);
        TextView mineTab = (TextView) tabs.getChildAt(tabs.getChildCount() - 1);
        assertEquals("我的爆料", mineTab.getText().toString());
        mineTab.performClick();
        // The mine page is made only after its tab is clicked, so the wait covers the fragment,
        // its view and at least one row.
        assertTrue(runUntil(() -> page(home, 3) instanceof MineBaoLiaoFragment && page(home, 3).getView() != null
                && count(list(page(home, 3).getView(), com.tj.baoliao.R.id.smartRefreshView)) > 0, 5000));
        RecyclerView rv = list(page(home, 3).getView(), com.tj.baoliao.R.id.smartRefreshView);
        View row = laidOut(rv).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("公园的长椅坏了", ((TextView) row.findViewById(com.tj.baoliao.R.id.baoliao_item_title)).getText().toString());
        // A new tip-off shows as pending review, 未审核.
        assertEquals("未审核", ((TextView) row.findViewById(com.tj.baoliao.R.id.tv_myshow_audit)).getText().toString());
    }

    @Test
    public void theFeedOfATagListsOnlyThatTagsTipOffs() {
        Activity home = openService(serviceCentre(), "爆料");
        // The wait is on page 1 for two rows; page 0 is polled on its own below because it may
        // load later.
        assertTrue(runUntil(() -> page(home, 1) != null && page(home, 1).getView() != null
                && count(list(page(home, 1).getView(), com.tj.baoliao.R.id.smartRefreshView)) == 2, 5000));
        RecyclerView people = list(page(home, 0).getView(), com.tj.baoliao.R.id.smartRefreshView);
        RecyclerView traffic = list(page(home, 1).getView(), com.tj.baoliao.R.id.smartRefreshView);
        // People and traffic each list only their own two tip-offs, in server order.
        assertTrue(runUntil(() -> count(people) == 2, 3000));
        assertEquals(List.of("小区门口的路灯坏了一个星期，晚上回家很黑，希望有关部门尽快修一修。", "菜市场新开了便民服务点，可以免费测血压。"), descriptions(people));
        assertEquals(List.of("解放路早高峰拥堵，红绿灯时长能否调整？", "公交 8 路新增了夜班车次。"), descriptions(traffic));

        TextView like = laidOut(people).findViewHolderForAdapterPosition(0).itemView.findViewById(com.tj.baoliao.R.id.tl_top);
        assertEquals("赞 6", like.getText().toString());
        like.performClick();   // a tip-off's like counts on the server
        assertTrue(runUntil(() -> "赞 7".equals(like.getText().toString()), 3000));
    }

    /** Writes text on the publish screen that from opened, sends it and comes back to from, as the system resumes it. */
    private static void publish(Activity from, String text) {
        // from must have started the publish screen just before this call.
        Activity publish = next(from);
        ((EditText) publish.findViewById(com.melrelor.sanyadailys.R.id.comment_publish_input)).setText(text);
        publish.findViewById(com.melrelor.sanyadailys.R.id.comment_publish_send).performClick();
        assertTrue(runUntil(publish::isFinishing, 5000));
        // Robolectric does not resume from when the started screen finishes, so onResume is driven
        // here before counts are read.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(from);
    }

    @Test
    public void aCommentAndAReplyOnATipOffShowOnItsDetail() {
        Activity home = openService(serviceCentre(), "爆料");
        login();
        assertTrue(runUntil(() -> page(home, 0) != null && page(home, 0).getView() != null
                && count(list(page(home, 0).getView(), com.tj.baoliao.R.id.smartRefreshView)) == 2, 5000));
        laidOut(list(page(home, 0).getView(), com.tj.baoliao.R.id.smartRefreshView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = next(home);
        TextView count = detail.findViewById(com.tj.baoliao.R.id.tv_comment_count);
        // The detail's count starts at two.
        assertTrue(runUntil(() -> "评论 2".contentEquals(count.getText()), 5000));

        detail.findViewById(com.tj.baoliao.R.id.cl_comment).performClick();
        publish(detail, "路灯昨天修好了");
        RecyclerView rv = detail.findViewById(com.tj.baoliao.R.id.rv_comment);
        // The count includes replies: 2 plus this comment makes 3, while the list still has 2
        // top-level rows, the new one at position 1.
        assertTrue(runUntil(() -> "评论 3".contentEquals(count.getText()) && count(rv) == 2, 5000));
        assertEquals("路灯昨天修好了", ((TextView) laidOut(rv).findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.tj.baoliao.R.id.myshow_coment_content)).getText().toString());

        // Row 0 is the comment that already had one reply.
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1条回复>", ((TextView) first.findViewById(com.tj.baoliao.R.id.tv_reply_jump)).getText().toString());
        first.findViewById(com.tj.baoliao.R.id.tv_reply).performClick();
        publish(detail, "同感");
        // A reply raises the total from 3 to 4 but adds no top-level row; instead row 0's link
        // goes from 1条回复> to 2条回复>.
        assertTrue(runUntil(() -> "评论 4".contentEquals(count.getText()), 5000));
        assertEquals("2条回复>", ((TextView) laidOut(rv).findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.tj.baoliao.R.id.tv_reply_jump)).getText().toString());
    }

    /**
     * Audio columns come in a grid of three. The second column lists five items, and its third
     * item is content 801.
     */
    @Test
    public void theAudioColumnListOpensTheBroadcastPlayerWithItsUrl() {
        Activity home = openService(serviceCentre(), "听新闻");
        RecyclerView grid = home.findViewById(com.tj.tjaudio.R.id.rv_list);
        assertTrue(runUntil(() -> count(grid) == 3, 5000));
        // The second column is opened from the grid.
        laidOut(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity column = next(home);
        RecyclerView rv = list(column.getWindow().getDecorView(), com.tj.tjaudio.R.id.srv_refresh);
        assertTrue(runUntil(() -> count(rv) == 5, 5000));
        laidOut(rv).findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity player = next(column);
        // The player gets the tapped item through the intent extra "content", as a BaseContent.
        assertEquals(801, ((BaseContent) player.getIntent().getSerializableExtra("content")).getId());
        assertTrue(runUntil(() -> StarrySky.Companion.with().getNowPlayingSongInfo() != null
                && "老街的骑楼".equals(StarrySky.Companion.with().getNowPlayingSongInfo().getSongName()), 5000));
        SongInfo song = StarrySky.Companion.with().getNowPlayingSongInfo();
        // The song URL is the server's base URL plus audio/801.mp3, so playback is fed the item's
        // own file.
        assertEquals(server.baseUrl() + "audio/801.mp3", song.getSongUrl());
        assertEquals("老街的骑楼", ((TextView) player.findViewById(com.tj.tjaudio.R.id.audio_broadcast_title)).getText().toString());

        // The fourth item is tapped while 801 still plays.
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        Activity second = next(column);   // opened while the first item plays: no floating bar naming it
        assertNull(second.getWindow().getDecorView().findViewWithTag("tjbase_audio_float"));
    }

    @Test
    public void theLiveRadioPageAsksBeforeItsPageGetsTheLocation() {
        Activity main = openMain();
        // The broadcast page is a web page served at page/radio by the server.
        TJAudioProviderImplWrap.getInstance().launchAudioBroadcastDetailActivity(main, "城市之声", "", server.baseUrl() + "page/radio");
        webIsSafe(next(main).findViewById(com.tj.tjaudio.R.id.web_view));
    }

    /** Opens 活动 in the service centre and the event at position; returns its detail screen once loaded. */
    private static Activity event(Activity centre, int position) {
        // Callers log in beforehand, where the test needs a member.
        Activity home = openService(centre, "活动");
        RecyclerView events = list(home.getWindow().getDecorView(), com.tj.tjhuodong.R.id.srv_list);
        // Both events must be listed before a row is tapped.
        assertTrue(runUntil(() -> count(events) == 2, 5000));
        laidOut(events).findViewHolderForAdapterPosition(position).itemView.performClick();
        Activity detail = next(home);
        // A non-empty title is taken as the sign that the detail has loaded.
        assertTrue(runUntil(() -> ((TextView) detail.findViewById(com.tj.tjhuodong.R.id.tv_title)).length() > 0, 5000));
        return detail;
    }

    /** The entry list's page sorted by sortByWhat (1 time, 2 votes); a page seen earlier may have lost its view since. */
    private static SmartRefreshView sortPage(Activity joinList, int sortByWhat) {
        // The last matching fragment with a view wins, and the result stays null if none is found.
        // requireArguments throws for a sort fragment without arguments.
        SmartRefreshView page = null;
        for (Fragment f : ((FragmentActivity) joinList).getSupportFragmentManager().getFragments()) {
            // Only fragments that still have a view qualify, since a page seen earlier may have
            // lost it.
            if (f instanceof HuodongJoinListSortFragment && f.getView() != null && f.requireArguments().getInt("sortByWhat") == sortByWhat) page = f.getView().findViewById(com.tj.tjhuodong.R.id.srv_list);
        }
        return page;
    }

    /** Opens the event at position and its entry list; returns the time-sorted page's list. */
    private static RecyclerView entries(Activity centre, int position, Activity[] joinList) {
        // joinList is a one-element array so the lambdas below can read the screen and the caller
        // gets it back.
        Activity detail = event(centre, position);
        detail.findViewById(com.tj.tjhuodong.R.id.tv_join_list).performClick();
        joinList[0] = next(detail);
        // Only the time-sorted page, sortByWhat 1, is awaited, and only for at least one row.
        assertTrue(runUntil(() -> sortPage(joinList[0], 1) != null && count(sortPage(joinList[0], 1).getRecyclerView()) > 0, 5000));
        return laidOut(sortPage(joinList[0], 1).getRecyclerView());
    }

    @SuppressWarnings("unchecked")
    private static ApplyFormListItem entry(RecyclerView rv, int position) {
        // This reads the adapter's data, not the row views, so it reflects the list after each
        // notify.
        return ((BaseQuickAdapter<ApplyFormListItem, ?>) rv.getAdapter()).getData().get(position);
    }

    /**
     * Event 1 holds portraits, and entry 3102 at position 1 gets one vote. Event 0 holds four
     * things, and picking three of them exceeds the limit of two.
     */
    @Test
    public void anEventVoteRaisesTheEntrysCountAndAMultiSelectOverTheLimitIsRefused() {
        Activity centre = serviceCentre();
        login();
        Activity[] host = new Activity[1];
        // Event 1 is opened; its time-sorted list is used.
        RecyclerView portraits = entries(centre, 1, host);
        assertEquals(3102, entry(portraits, 1).getApplyFormId());
        // The vote must raise the count by exactly one, read from the adapter data.
        int before = entry(portraits, 1).getSupportCount();
        portraits.findViewHolderForAdapterPosition(1).itemView.findViewById(com.tj.tjhuodong.R.id.cl_vote).performClick();
        assertTrue(runUntil(() -> entry(portraits, 1).getSupportCount() == before + 1, 5000));
        assertEquals("投票成功呦！", ShadowToast.getTextOfLatestToast());

        RecyclerView things = entries(centre, 0, host);
        assertEquals(4, count(things));
        // The list is laid out again after each pick so the next row's holder is bound and
        // current.
        for (int i = 0; i < 3; i++) {
            things.findViewHolderForAdapterPosition(i).itemView.findViewById(com.tj.tjhuodong.R.id.iv_things_multi_select).performClick();
            laidOut(things);
        }
        // tv_submit sits on the entry-list screen, not in a row.
        host[0].findViewById(com.tj.tjhuodong.R.id.tv_submit).performClick();
        run(500);
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast());
        RecyclerView again = entries(centre, 0, host);
        // Reopening loads the list again from the server; the first three counts must read 15, 2
        // and 9.
        assertEquals(List.of(15, 2, 9), List.of(entry(again, 0).getSupportCount(), entry(again, 1).getSupportCount(), entry(again, 2).getSupportCount()));
    }

    @Test
    public void anEntryListThatFailsToLoadEndsItsLoading() {
        Activity detail = event(serviceCentre(), 1);
        // The host is changed only after the event detail has loaded.
        TJBase.getInstance().withHost("http://127.0.0.1:1/");   // the network fails from here
        detail.findViewById(com.tj.tjhuodong.R.id.tv_join_list).performClick();
        Activity joinList = next(detail);
        // The SmartRefreshView's child at index 1 is cast to its EmptyLayout; the test passes once
        // that layout has left STATUS_LOADING.
        assertTrue(runUntil(() -> sortPage(joinList, 1) != null
                && ((EmptyLayout) sortPage(joinList, 1).getChildAt(1)).getEmptyStatus() != EmptyLayout.STATUS_LOADING, 5000));
    }

    @Test
    public void anEntryDetailAnsweredWhileItsScreenIsStoppedShowsOnReturnAndARowWithoutPicturesShowsNone() {
        Activity centre = serviceCentre();
        login();
        Activity[] host = new Activity[1];
        entries(centre, 1, host).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<HuodongJoinItemDetail2Activity> detail;
        // Holding the store's monitor keeps the server from answering until the screen has been
        // paused, has saved its state and has stopped.
        synchronized (server.store()) {   // the server answers only once the user has left the screen
            detail = Robolectric.buildActivity(HuodongJoinItemDetail2Activity.class, shadowOf(host[0]).getNextStartedActivity())
                    .setup().pause().saveInstanceState(new Bundle()).stop();
        }
        // The answer is awaited while the screen is still stopped.
        assertTrue(runUntil(() -> detail.get().getSupportFragmentManager().findFragmentById(com.tj.tjhuodong.R.id.fl_container) != null, 5000));
        // The title must appear only after the screen comes back.
        detail.restart().start().resume();
        assertTrue(runUntil(() -> "放学路上".contentEquals(((TextView) detail.get().findViewById(com.tj.tjhuodong.R.id.tv_detail_title)).getText()), 5000));

        // Page sortByWhat 2 orders the same four entries by votes.
        assertTrue(runUntil(() -> sortPage(host[0], 2) != null && count(sortPage(host[0], 2).getRecyclerView()) == 4, 5000));
        RecyclerView byVotes = laidOut(sortPage(host[0], 2).getRecyclerView());
        assertEquals(3104, entry(byVotes, 2).getApplyFormId());   // no pictures, 12 votes as 3101 above it
        // The vote takes 3104 from 12 to 13, one more than 3101, so it moves up to position 1.
        byVotes.findViewHolderForAdapterPosition(2).itemView.findViewById(com.tj.tjhuodong.R.id.cl_vote).performClick();
        // The row at position 1 is now bound to 3104.
        assertTrue(runUntil(() -> entry(byVotes, 1).getApplyFormId() == 3104, 5000));   // its row now is 3101's
        ImageView picture = laidOut(byVotes).findViewHolderForAdapterPosition(1).itemView.findViewById(com.tj.tjhuodong.R.id.iv_bg);
        // A row without pictures must set the picture's height to 0, even in a holder that showed
        // a picture before.
        assertEquals(0, picture.getLayoutParams().height);
    }
}
