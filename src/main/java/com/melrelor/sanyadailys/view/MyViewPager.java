/*
 * A ViewPager whose swipe paging can be switched off with a flag. Changing pages from code through
 * setCurrentItem keeps working either way.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager：setCanScroll(false) 后只能通过 setCurrentItem 切换页面。
 */
public class MyViewPager extends ViewPager {

    /**
     * Read on every touch event, so a change takes effect on the next gesture.
     */
    private boolean canScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, the pager neither intercepts nor handles touches, so they stay
        // with the child views and a swipe never turns the page.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
