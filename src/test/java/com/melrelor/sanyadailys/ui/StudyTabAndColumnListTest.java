/*
 * Checks the study tab's paging and the date filter of ColumnDetailActivity against column 4,
 * which with its children holds 21 articles on the test server. rows casts the list's data to
 * RainbowBean, and openColumn starts the detail screen with the filter on and waits for its first
 * rows. pickDate opens the filter dialog, turns its three NumberPickers to year, month and day,
 * and presses the confirm button. collect walks the view tree depth-first, so firstOf and the
 * picker order follow the layout order.
 */
package com.melrelor.sanyadailys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.news.ColumnDetailActivity;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnCoverBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder154;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The study tab and the column lists with the date filter (study column 4 + its children: 21 articles). */
public class StudyTabAndColumnListTest extends NewsTestSupport {

    /**
     * The cast is unchecked; an item that is not a RainbowBean fails only when titles() or a
     * caller reads it as one.
     */
    @SuppressWarnings("unchecked")
    private static List<RainbowBean> rows(NewsRainbowPagingListFragment list) {
        return (List<RainbowBean>) list.getViewListData();
    }

    private static List<String> titles(NewsRainbowPagingListFragment list) {
        List<String> out = new ArrayList<>();
        for (RainbowBean bean : rows(list)) out.add(bean.getTitle());
        return out;
    }

    @Test
    public void theStudyTabShowsTheFirstPageAndLoadsTheNextOnLoadMore() {
        MainActivity main = openMain();
        NewsRainbowPagingListFragment study = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsRainbowPagingListFragment) study = (NewsRainbowPagingListFragment) f;
        }
        NewsRainbowPagingListFragment tab = study;
        assertTrue(runUntil(() -> rows(tab).size() > 0, 5000));
        // The first page holds the cover at index 0, then articles at 1 to 10, so 11 rows.
        assertEquals(11, rows(tab).size());   // the study cover, then the first 10 articles
        assertTrue(rows(tab).get(0) instanceof RainbowColumnCoverBean);
        assertEquals("学习园地：每日一课", rows(tab).get(1).getTitle());   // the sticky one first
        assertEquals("历史故事：老码头的百年变迁", rows(tab).get(2).getTitle());

        SmartRefreshLayout refresh = firstOf(tab.getView(), SmartRefreshLayout.class);
        // Pages hold 10, so 21 articles load as 10, 10 and 1: rows go from 11 to 21 and then to
        // 22, with the last article at index 21 behind the cover.
        refresh.autoLoadMore();
        assertTrue(runUntil(() -> rows(tab).size() == 21, 5000));
        assertEquals("学习园地：节约用水", rows(tab).get(11).getTitle());
        refresh.autoLoadMore();
        assertTrue(runUntil(() -> rows(tab).size() == 22, 5000));
        assertEquals("学习园地：食品安全", rows(tab).get(21).getTitle());
    }

    /** ColumnDetailActivity with the date filter, opened as the icon bar opens it. */
    private static Activity openColumn(int columnId, String title) {
        MainActivity main = openMain();
        // The final true opens the column with its date filter.
        ColumnDetailActivity.launchColumnDetailActivity(main, columnId, title, true);
        Activity detail = next(main);
        NewsRainbowPagingListFragment list = find(detail, NewsRainbowPagingListFragment.class);
        assertTrue(runUntil(() -> rows(list).size() > 0, 5000));
        return detail;
    }

    private static void pickDate(Activity detail, int year, int month, int day) {
        detail.findViewById(R.id.toolbar_right_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are taken in layout order as year, month and day; NumberPicker.setValue does
        // not call the change listener, so the listener is invoked by hand with the old and new
        // values.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // The button that is not 清空 confirms the picked date.
        button(dialog, false).performClick();
    }

    private static Button button(Dialog dialog, boolean clear) {
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, buttons);
        // Returns the 清空 button when clear is true, otherwise the first other button; if neither
        // is found an AssertionError fails the test.
        for (Button b : buttons) if ("清空".contentEquals(b.getText()) == clear) return b;
        throw new AssertionError("no button");
    }

    @Test
    public void pickingADateReloadsTheColumnWithThatDaysArticlesAndClearingRestoresIt() {
        Activity detail = openColumn(4, "学习");
        NewsRainbowPagingListFragment list = find(detail, NewsRainbowPagingListFragment.class);
        // Without a date the column shows one page of 10 rows.
        assertEquals(10, rows(list).size());

        pickDate(detail, 2024, 5, 20);
        // The picked day leaves 3 rows, in the order asserted below.
        assertTrue(runUntil(() -> rows(list).size() == 3, 5000));
        assertEquals(List.of("学习园地：每日一课", "历史故事：老码头的百年变迁", "理论学习：新时代的城市治理"), titles(list));

        detail.findViewById(R.id.toolbar_right_img).performClick();
        // 清空 drops the filter, and the full first page of 10 rows must come back.
        button(ShadowDialog.getLatestDialog(), true).performClick();
        assertTrue(runUntil(() -> rows(list).size() == 10, 5000));
    }

    @Test
    public void aDayWithoutArticlesShowsTheEmptyState() {
        Activity detail = openColumn(4, "学习");
        NewsRainbowPagingListFragment list = find(detail, NewsRainbowPagingListFragment.class);
        pickDate(detail, 2024, 5, 1);
        // The empty view's text must appear in the container, and the list must hold no rows.
        String empty = detail.getString(R.string.text_empty_view);
        View container = list.getView().findViewById(R.id.container_view);
        assertTrue(runUntil(() -> texts(container).contains(empty), 5000));
        assertEquals(0, rows(list).size());
    }

    @Test
    public void eachCardTypeGetsItsHolderBoundToTheArticle() {
        Activity detail = openColumn(4, "学习");
        NewsRainbowPagingListFragment list = find(detail, NewsRainbowPagingListFragment.class);
        RecyclerView rv = list.getRecyclerView();
        // The window is laid out 6000 px tall so that positions 0 to 3 have view holders.
        layout(detail.getWindow().getDecorView(), 6000);
        // rows: 26 (1_5_4, sticky), 24 (1_5_4), 21 (1_5_4), 22 (1_5_3)
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        // Position 3 is article 22, the 1_5_3 card, which must use RainbowViewHolder153, while the
        // 1_5_4 row at 0 uses RainbowViewHolder154.
        RecyclerView.ViewHolder big = rv.findViewHolderForAdapterPosition(3);
        assertTrue(first instanceof RainbowViewHolder154);
        assertTrue(texts(first.itemView).contains("学习园地：每日一课"));
        assertTrue(big instanceof RainbowViewHolder153);
        assertTrue(texts(big.itemView).contains("学习笔记：基层治理的经验"));
    }

    static <T extends View> T firstOf(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        collect(v, cls, out);
        // Throws IndexOutOfBoundsException when no view of that type is under v.
        return out.get(0);
    }

    static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }
}
