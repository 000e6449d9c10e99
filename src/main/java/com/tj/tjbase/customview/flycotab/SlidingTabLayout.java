/*
 * Shows a horizontally scrolling row of text tabs, one per ViewPager page, titled from the
 * adapter's page titles. It keeps the pager and the tabs in step both ways. A tab click sets the
 * pager item, and a page change updates currentTab and restyles the tabs. notifyDataSetChanged
 * rebuilds all tabs from the adapter and reads the pager field, so setViewPager must run before
 * it. updateTabSelection depends on the children being built in page order, with child index equal
 * to page position.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;

/**
 * 可横向滑动的标签栏：每页一个标签（取 PagerAdapter 的页标题），与 ViewPager 双向联动，
 * 当前页标签加粗并着主题色
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the tab row stretch to the full width when there are too few tabs to
        // scroll.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        this.viewPager = vp;
        // Each call adds another listener to the pager. Listeners from earlier setViewPager calls
        // are not removed.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabSelection();
            }
        });
        // Seeds the selection from the pager's current page before the tabs are built, so the
        // right tab is highlighted at once.
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setupWithViewPager(ViewPager vp) {
        setViewPager(vp);
    }

    /**
     * 按 ViewPager 当前的页重新生成标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter gives zero tabs, so the row is just emptied.
        int count = adapter == null ? 0 : adapter.getCount();
        // Horizontal padding of 12dp, converted to pixels once for all tabs.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of the loop index is kept so each click listener targets its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps currentTab valid when the page count has shrunk. With 0 pages, currentTab becomes
        // 0, getChildAt(0) returns null, and no scroll is posted.
        if (currentTab >= count) currentTab = 0;
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // Colors come from resources rather than fixed values, so another resource set can
            // change them.
            tab.setTextColor(getResources().getColor(selected ? R.color.tjbase_tab_select_color : R.color.tjbase_tab_unselect_color));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        final View selectedTab = tabsContainer.getChildAt(currentTab);
        if (selectedTab != null) {
            // Posted to run after layout, since tabs just added have no left or width until
            // measured. The target centers the tab. With left 300, tab width 100 and view width
            // 400, the scroll x is 300 − (400 − 100) / 2 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
