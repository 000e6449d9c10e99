/*
 * Drives the app from its main screen under Robolectric to check the digital paper tab and the
 * reading history. The paper tests read the ViewPager's adapter for its page count, its titles and
 * the selected page. One of them first appends a module to the server's config and removes it
 * again, so later tests see two modules. The history tests open 我的浏览 from the mine tab. One reads
 * an article from the study tab first, reaching its WebView by reflection and firing
 * onPageFinished by hand, then deletes that entry in edit mode.
 */
package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.history.HistoryActivity;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** The digital paper tab and the reading history (mine tab → 我的浏览), from the app's start. */
public class PaperHistoryTest extends AppTestBase {

    @Test
    public void thePaperTabMakesOnePagePerConfiguredModuleAndOpensOnTheLast() {
        Activity main = openMain();
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        // The fourth child of the bottom tab bar is the paper tab.
        tabs.getChildAt(3).performClick();
        run(300);
        ViewPager pager = main.findViewById(R.id.paper_view_pager);
        // Two configured modules give two pages, and current item 1 is the last of them, so the
        // tab opens on the newest page rather than on page 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("城市晚报", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void twoModulesOfOneTitleGetAPageEach() {
        // This edits the live config the server returns, so every change must be undone in the
        // finally block below.
        JsonArray modules = server.store().object("config").getAsJsonArray("paperModuleList");
        // A deep copy keeps the title of module 0 and changes only its url, so the new page at
        // index 2 must carry the same title as page 0.
        JsonObject again = modules.get(0).getAsJsonObject().deepCopy();
        again.addProperty("url", "/page/paper_weekly");
        modules.add(again);
        try {
            Activity main = openMain();
            ViewPager pager = main.findViewById(R.id.paper_view_pager);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals("城市日报", pager.getAdapter().getPageTitle(2).toString());
        } finally {
            // Index 2 is the copy appended above, given the two modules the first test expects, so
            // removing it restores the config for later tests.
            modules.remove(2);
        }
    }

    /** The article's WebView, made once the server's answer has come. */
    private static WebView web(Activity article) {
        try {
            // The field stays null until the article has its server answer, so callers poll this
            // method instead of reading it once.
            Field f = NewsDetailTemplateActivity.class.getDeclaredField("web");
            f.setAccessible(true);
            return (WebView) f.get(article);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked exceptions, so a renamed field fails the
            // calling test at once.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theHistoryEditButtonWorksAfterTheScreenIsRecreated() {
        Activity opened = openMenu(mainOnMineTab(), "我的浏览");
        // A fresh controller built with the same intent and then recreated checks that the edit
        // button's listener is bound again after a configuration change.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, opened.getIntent()).setup().recreate().get();
        history.findViewById(R.id.userAddressAdd).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.usercompletemodify).getVisibility());
    }

    @Test
    public void anArticleReadAppearsInTheHistoryAndCanBeDeleted() {
        MainActivity main = openMain();
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        tabs.getChildAt(2).performClick();   // the study tab: tap its first article card
        NewsRainbowPagingListFragment study = null;
        // If several list fragments are attached, the last one found is the one kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsRainbowPagingListFragment) study = (NewsRainbowPagingListFragment) f;
        }
        NewsRainbowPagingListFragment tab = study;
        // At least two items are needed because position 1 is the card tapped below.
        assertTrue(runUntil(() -> tab.getViewListData().size() > 1, 5000));
        View root = main.getWindow().getDecorView();
        // findViewHolderForAdapterPosition returns only bound holders, so the whole window is laid
        // out tall enough for the card to get one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        tab.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity article = next(main);
        assertTrue(runUntil(() -> web(article) != null, 5000));
        WebView web = web(article);
        web.getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the article's page has loaded
        article.finish();

        // The last child of the bottom tab bar is the mine tab, whose menu holds 我的浏览.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        run(300);
        Activity history = openMenu(main, "我的浏览");
        assertTrue(history instanceof HistoryActivity);
        run(300);
        RecyclerView rv = history.findViewById(R.id.recyclerview_newshistory);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Exactly one entry: the article read above.
        assertEquals(1, rv.getAdapter().getItemCount());
        history.findViewById(R.id.userAddressAdd).performClick();
        run(100);
        // After the edit click the list is laid out again so its rows rebind and show the delete
        // control.
        rv.layout(0, 0, 1080, 1920);
        View delete = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_ornot_history);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting the only entry leaves zero rows, so the empty-history text must become visible.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_history_empty).getVisibility());
    }
}
