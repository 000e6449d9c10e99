/*
 * Lays out up to nine message pictures. setUrlList rebuilds one RatioImageView child per URL, and
 * subclasses load images through displayImage or displayOneImage. Several images go into a grid of
 * square cells, three per row, or two per row for exactly four. A single image is sized after a
 * post, once the view has a width: the subclass reports its size through setOneImageLayoutParams,
 * which triggers a new measure. Taps go to onClickImage with the index, the URL and a copy of all
 * URLs.
 */
package com.tj.tjmediasub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张图时由子类按图片比例定大小（setOneImageLayoutParams），多张时每行三格（四张时两格），
 * 点哪张图交给子类 onClickImage（位置、地址、全部地址）。
 */
public abstract class NineGridLayout extends ViewGroup {

    protected Context mContext;
    /**
     * Holds the URLs currently shown. It is kept even beyond nine entries, but only the first nine
     * get views.
     */
    private final List<String> mUrlList = new ArrayList<>();
    /**
     * Gap between cells in pixels, 4 dp converted with the screen density. At density 3.0 it is 12
     * px.
     */
    private final int mSpacing;
    private int mOneWidth;
    private int mOneHeight;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns a boolean result, which this class ignores. To size the single image, the subclass
     * is expected to call setOneImageLayoutParams.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int i, String url, List<String> urlList);

    public void setUrlList(List<MediaMyLamEntitytem.PictureListBean> pictureList) {
        mUrlList.clear();
        for (MediaMyLamEntitytem.PictureListBean bean : pictureList) {
            mUrlList.add(bean.getUrl());
        }
        // Clears the previous single image size, so a recycled view does not reuse the size of
        // another message's picture.
        mOneWidth = 0;
        mOneHeight = 0;
        removeAllViews();
        // Caps the children at nine. Each click handler captures its own index.
        for (int i = 0; i < mUrlList.size() && i < 9; i++) {
            final int index = i;
            final RatioImageView imageView = new RatioImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a copy so the receiver cannot change the list this view keeps.
                    onClickImage(index, mUrlList.get(index), new ArrayList<>(mUrlList));
                }
            });
            addView(imageView);
            // In grid mode images load at once. A single image waits for the posted task so its
            // container width is known first.
            if (mUrlList.size() > 1) {
                displayImage(imageView, mUrlList.get(i));
            }
        }
        if (mUrlList.size() == 1) {
            // 一张图：等它有了大小再按比例排
            final RatioImageView one = (RatioImageView) getChildAt(0);
            final String url = mUrlList.get(0);
            // Runs after the current layout pass, when getWidth is usually set. If a width is
            // still zero, the image is shown with the default square size.
            post(new Runnable() {
                @Override
                public void run() {
                    if (one.getWidth() > 0 && getWidth() > 0) {
                        displayOneImage(one, url, getWidth());
                    } else {
                        displayImage(one, url);
                    }
                }
            });
        }
        requestLayout();
    }

    /**
     * Stores the size for onMeasure and asks for a new layout. Only the single-image branch reads
     * these values.
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        mOneWidth = width;
        mOneHeight = height;
        requestLayout();
    }

    private int columns() {
        // For exactly 4 children, uses 2 columns so the pictures form a 2×2 block instead of 3+1.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            // If no size was reported yet, the single image is a square half the width wide. At
            // width 1000 it is 500×500.
            int w = mOneWidth > 0 ? mOneWidth : width / 2;
            int h = mOneHeight > 0 ? mOneHeight : w;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            height = h;
        } else if (count > 1) {
            // Cell size is always based on three columns, so four images keep the same cell size.
            // At width 1000 and spacing 12: (1000−24)/3 = 325.
            int cell = (width - 2 * mSpacing) / 3;
            // Rounds the row count up. For 4 images: (4+1)/2 = 2 rows, height 2×325+12 = 662. For
            // 5 images: (5+2)/3 = 2 rows.
            int rows = (count + columns() - 1) / columns();
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * mSpacing;
        }
        // With no children the height is 0, so an empty picture list takes no space.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int col = i % columns();
            int row = i / columns();
            // Positions come from each child's measured size plus spacing, so this method depends
            // on onMeasure having run with the same child count.
            int left = col * (child.getMeasuredWidth() + mSpacing);
            int top = row * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
