/*
 * Exercises the home tab's column pager, the column editor and search against the test server's
 * columns and articles. columnPager waits until the CompositeFragment's pager has pages, and
 * tabTitles reads the titles from its adapter. withText and tapCell find a shown TextView by its
 * text and click it or its parent, because rows and grid cells take clicks on the container rather
 * than on the label. Tests that need bound rows lay the window out at 1080 by 6000, often inside
 * the runUntil condition so each retry binds newly loaded rows.
 */
package com.melrelor.sanyadailys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.composite.ColumnEditActivity;
import com.melrelor.sanyadailys.ui.composite.CompositeFragment;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.melrelor.sanyadailys.ui.search.activity.SearchActivity;
import com.melrelor.sanyadailys.ui.search.activity.SearchResultTabActivity;
import com.melrelor.sanyadailys.ui.search.fragment.SearchResultPagingListFragment;
import com.tj.tjbase.rainbow.bean.RainbowBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home tab's subscribed columns, column editing and search. */
public class HomeTabTest extends NewsTestSupport {

    /**
     * Titles come from the adapter rather than the tab strip, so every page is listed even if the
     * strip is not laid out.
     */
    private static List<String> tabTitles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getPageTitle(i).toString());
        return out;
    }

    /**
     * Waits until the adapter has at least one page, so callers can read titles or switch pages
     * right away.
     */
    private static ViewPager columnPager(MainActivity main) {
        ViewPager pager = find(main, CompositeFragment.class).getView().findViewById(R.id.column_view_pager);
        assertTrue(runUntil(() -> pager.getAdapter().getCount() > 0, 5000));
        return pager;
    }

    /** The shown view under root whose text is text (a list row's own view or its child). */
    private static View withText(View root, String text) {
        // Depth-first in child order, so the first match wins; TextViews that are not shown are
        // skipped.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the grid cell showing text (the cell, the text's parent, takes the tap). */
    private static void tapCell(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The view is looked up again after the wait because the condition returns only a boolean;
        // its parent is what receives the click.
        assertTrue(runUntil(() -> withText(root, text) != null, 5000));
        ((View) withText(root, text).getParent()).performClick();
    }

    @Test
    public void theHomeTabShowsOneTabPerSubscribedColumnAndTheRecommendPagesAlertsAndWebLinkOpen() {
        MainActivity main = openMain();
        ViewPager pager = columnPager(main);
        // The pager and the tab strip must list the same four columns in the same order.
        assertEquals(List.of("推荐", "本地", "视频", "文旅"), tabTitles(pager));
        View strip = find(main, CompositeFragment.class).getView().findViewById(R.id.column_tab_layout);
        assertEquals(List.of("推荐", "本地", "视频", "文旅"), texts(strip));

        NewsRainbowPagingListFragment recommend = find(find(main, CompositeFragment.class).getChildFragmentManager(), NewsRainbowPagingListFragment.class);
        // With nine rows, position 0 is the recommend block, 1 the alerts row and 2 to 8 the
        // cards, so position 7 below is the sixth card.
        assertTrue(runUntil(() -> recommend.getViewListData().size() == 9, 5000));   // recommend block, alerts (快讯), 7 cards
        layout(main.getWindow().getDecorView(), 6000);
        recommend.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_alert_more).performClick();
        recommend.getRecyclerView().findViewHolderForAdapterPosition(7).itemView.performClick();   // 在线办事指南, a web link
        // next(main) is called twice: the first call returns the web link screen, started second,
        // and the second returns the alerts list opened by 更多.
        WebView web = next(main).findViewById(R.id.webview);   // the last started first
        NewsRainbowPagingListFragment alerts = find(next(main), NewsRainbowPagingListFragment.class);
        assertTrue(runUntil(() -> alerts.getViewListData().size() > 5, 5000));   // 更多 lists the alerts' column
        // The web link screen must load the server's page/guide address.
        assertTrue(runUntil(() -> (server.baseUrl() + "page/guide").equals(shadowOf(web).getLastLoadedUrl()), 5000));
    }

    @Test
    public void theHomeTabSurvivesItsViewBeingRebuilt() {
        MainActivity main = openMain();
        CompositeFragment home = find(main, CompositeFragment.class);
        // Detaching and attaching the fragment recreates its view; the pager is looked up afresh
        // and must still show the same four tabs.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(List.of("推荐", "本地", "视频", "文旅"), tabTitles(columnPager(main)));
    }

    @Test
    public void aTwoPictureCardHidesItsThirdSlotAndAPlayingVideoIsNotCoveredByItsPlayOverlay() {
        MainActivity main = openMain();
        ViewPager pager = columnPager(main);
        View root = main.getWindow().getDecorView();
        pager.setCurrentItem(1);   // 本地: 农贸市场升级改造完成 is a three-picture card with two pictures
        assertTrue(runUntil(() -> {
            layout(root, 6000);
            return withText(root, "农贸市场升级改造完成") != null;
        }, 5000));
        View card = (View) withText(root, "农贸市场升级改造完成").getParent();
        // The missing third picture is INVISIBLE rather than GONE, so the slot keeps its space in
        // the card.
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_photo2).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.iv_photo3).getVisibility());

        pager.setCurrentItem(2);   // 视频: a tap on a row's cover plays it in the row
        assertTrue(runUntil(() -> {
            layout(root, 6000);
            return withText(root, "航拍：城市夜景") != null;
        }, 5000));
        ((View) withText(root, "航拍：城市夜景").getParent()).findViewById(R.id.iv_photo).performClick();
        // After a short run and a new layout the row is found again, and its play overlay must be
        // GONE while it plays.
        run(200);
        layout(root, 6000);   // the list is bound anew, the playing row too
        View row = (View) withText(root, "航拍：城市夜景").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.rl_play).getVisibility());
    }

    @Test
    public void editingTheColumnsChangesTheTabs() {
        MainActivity main = openMain();
        ViewPager pager = columnPager(main);

        find(main, CompositeFragment.class).getView().findViewById(R.id.btn_column_sub).performClick();
        Activity edit = next(main);
        assertTrue(edit instanceof ColumnEditActivity);
        // Tapping + 学习 adds the column; after back the home pager must grow from 4 to 5 pages with
        // 学习 last.
        tapCell(edit, "+ 学习");
        edit.onBackPressed();
        assertTrue(runUntil(edit::isFinishing, 5000));
        assertTrue(runUntil(() -> pager.getAdapter().getCount() == 5, 5000));
        assertEquals(List.of("推荐", "本地", "视频", "文旅", "学习"), tabTitles(pager));
        pager.setCurrentItem(4);   // 学习 is time-controlled: its icon bar's channels open with the date filter
        View root = main.getWindow().getDecorView();
        assertTrue(runUntil(() -> {
            layout(root, 6000);
            return withText(root, "理论学习") != null;
        }, 5000));
        ((View) withText(root, "理论学习").getParent()).performClick();
        // The channel screen opened from 学习's icon bar must show the date filter's toolbar icon.
        assertTrue(next(main).findViewById(R.id.toolbar_right_img).isShown());

        // and back: in edit mode a tap on one of my columns removes it
        find(main, CompositeFragment.class).getView().findViewById(R.id.btn_column_sub).performClick();
        Activity again = next(main);
        // tv_edit switches the editor to edit mode; tapping 推荐 there removes nothing, so the mine
        // grid still counts 5.
        again.findViewById(R.id.tv_edit).performClick();
        tapCell(again, "推荐");   // the server's fixed column stays
        assertEquals(5, ((RecyclerView) again.findViewById(R.id.rv_mine)).getAdapter().getItemCount());
        tapCell(again, "本地");
        again.onBackPressed();
        // After back only 本地 is gone, leaving 4 pages.
        assertTrue(runUntil(() -> pager.getAdapter().getCount() == 4, 5000));
        assertEquals(List.of("推荐", "视频", "文旅", "学习"), tabTitles(pager));
    }

    @Test
    public void aSearchListsTheArticlesWithTheWordAndAnEmptyWordIsRefused() {
        MainActivity main = openMain();
        columnPager(main);
        find(main, CompositeFragment.class).getView().findViewById(R.id.ll_search).performClick();
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);

        // With an empty word the commit only toasts and starts nothing; peek checks the queue
        // without taking from it.
        search.findViewById(R.id.search_commit).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).peekNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("历史故事");
        search.findViewById(R.id.search_commit).performClick();
        Activity results = next(search);
        assertTrue(results instanceof SearchResultTabActivity);
        SearchResultPagingListFragment all = find(results, SearchResultPagingListFragment.class);
        // The results must be exactly the two articles whose titles contain 历史故事, in the order
        // asserted.
        assertTrue(runUntil(() -> all.getViewListData().size() > 0, 5000));
        List<String> titles = new ArrayList<>();
        for (Object row : all.getViewListData()) titles.add(((RainbowBean) row).getTitle());
        assertEquals(List.of("历史故事：老码头的百年变迁", "历史故事：第一所学堂"), titles);
    }
}
