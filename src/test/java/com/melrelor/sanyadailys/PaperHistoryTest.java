package com.melrelor.sanyadailys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrelor.sanyadailys.ui.history.HistoryActivity;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The digital paper tab and the reading history. */
public class PaperHistoryTest extends AppTestBase {

    @Test
    public void thePaperTabMakesOnePagePerConfiguredModuleAndOpensOnTheLast() {
        Activity splash = launch();
        run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        View skip = splash.findViewById(R.id.daojishi_ll);
        assertTrue(runUntil(() -> skip.getVisibility() == View.VISIBLE, 5000));
        skip.performClick();
        assertTrue(runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000));
        Activity main = next(splash);
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tab);
        tabs.getChildAt(3).performClick();
        run(300);
        ViewPager pager = main.findViewById(R.id.paper_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("城市晚报", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
    }

    /** The article's WebView, made once the server's answer has come. */
    private static WebView web(Activity article) {
        try {
            Field f = NewsDetailTemplateActivity.class.getDeclaredField("web");
            f.setAccessible(true);
            return (WebView) f.get(article);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void anArticleReadAppearsInTheHistoryAndCanBeDeleted() {
        Intent read = new Intent(RuntimeEnvironment.getApplication(), NewsDetailTemplateActivity.class);
        read.putExtra(NewsDetailTemplateActivity.EXTRA_CID, 1);
        read.putExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, 1);
        Activity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, read).setup().get();
        assertTrue(runUntil(() -> web(article) != null, 5000));
        WebView web = web(article);
        web.getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the article's page has loaded

        HistoryActivity.launchActivity(article, true);
        Activity history = next(article);
        run(300);
        RecyclerView rv = history.findViewById(R.id.recyclerview_newshistory);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(1, rv.getAdapter().getItemCount());
        history.findViewById(R.id.userAddressAdd).performClick();
        run(100);
        rv.layout(0, 0, 1080, 1920);
        View delete = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_ornot_history);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_history_empty).getVisibility());
    }
}
