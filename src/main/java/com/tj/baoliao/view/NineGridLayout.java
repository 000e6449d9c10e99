/*
 * ViewGroup that lays out up to nine pictures in a square grid. setUrlList replaces the child
 * ImageViews and requests layout. onMeasure and onLayout both derive the cell size from the width
 * through cellSize, so the two passes agree. Three columns are used, except a single picture,
 * which gets one larger cell.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.baoliao.bean.PicBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，三列等宽的正方形格子（只有一张时占两格宽）
 */
public class NineGridLayout extends ViewGroup {
    private static final int MAX = 9;
    private static final int COLUMNS = 3;
    /**
     * 4 dp converted to pixels once in the constructor; it is used both between columns and
     * between rows.
     */
    private int gap;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<PicBean> urlList) {
        // Clearing first makes each call replace the earlier pictures instead of adding to them.
        removeAllViews();
        if (urlList == null) {
            return;
        }
        // Extra URLs are ignored; 12 URLs give 9 cells.
        for (int i = 0; i < urlList.size() && i < MAX; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, urlList.get(i).getUrl());
            addView(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width minus the two gaps, split by three. For example, 300 px wide with a 12 px gap
        // gives (300 - 24) / 3 = 92; a single picture gets 92 * 2 + 12 = 196.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        return getChildCount() == 1 ? cell * 2 + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            // With no pictures the view takes no height.
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        // Each child is forced to exactly one square cell.
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        int columns = count == 1 ? 1 : COLUMNS;
        // Ceiling division: 5 pictures give (5 + 2) / 3 = 2 rows and a height of 2 * 92 + 12 =
        // 196.
        int rows = (count + columns - 1) / columns;
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Uses the laid-out width, the same figure onMeasure used, so the cells match the measured
        // height.
        int cell = cellSize(r - l);
        int columns = count == 1 ? 1 : COLUMNS;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Child positions are relative to this view's own top-left corner, placed column by
            // column and then row by row.
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
