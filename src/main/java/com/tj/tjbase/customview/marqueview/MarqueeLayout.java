/*
 * A ViewFlipper that shows one generated item at a time and slides each new one up from below
 * every 3 seconds. setAdapter replaces all children and stops flipping. The caller then has to
 * call start, which runs only when there are at least two items.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖直方向逐条滚动的跑马灯，每 3 秒换一条
 */
public class MarqueeLayout extends ViewFlipper {

    /**
     * Values in milliseconds: 3000 between items and 500 for each slide.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        // RELATIVE_TO_SELF fractions are multiples of the item's own height. The new item enters
        // from one height below (1 → 0), and the old one leaves one height upward (0 → −1).
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(MarqueeLayoutAdapter adapter) {
        // Stops the running cycle before the children change, so flipping never continues over the
        // old items. Call start again after this.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * 多于一条时开始滚动
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
