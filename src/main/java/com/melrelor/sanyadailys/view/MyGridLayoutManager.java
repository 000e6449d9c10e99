/*
 * A GridLayoutManager with auto-measure switched on, so a RecyclerView using it can size itself to
 * its rows inside a scrolling parent.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局（列数 spanCount），随内容高度伸展，可放在可滚动的父布局里。
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
