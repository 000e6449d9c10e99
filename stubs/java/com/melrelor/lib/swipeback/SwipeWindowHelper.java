// Stand-in for the maker's swipe-back library SwipeWindowHelper: fed an activity's touch events, a
// drag from the left edge slides the window content right and, past a third of the width, finishes
// the activity; a shorter drag slides it back.
package com.melrelor.lib.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public class SwipeWindowHelper {

    /** Implemented by whoever holds the app's ActivityLifecycleHelper. */
    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }

    private final Window window;
    private boolean swipeBackEnable = true;
    private boolean dragging;
    private float downX;

    public SwipeWindowHelper(Window window) {
        this.window = window;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** True while a swipe-back drag uses the event. */
    public boolean processTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) return false;
        View content = window.getDecorView().findViewById(android.R.id.content);
        float edge = 20 * content.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = ev.getRawX() < edge;
                downX = ev.getRawX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                content.setTranslationX(Math.max(0, ev.getRawX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getRawX() - downX > content.getWidth() / 3f
                        && window.getContext() instanceof Activity) {
                    ((Activity) window.getContext()).finish();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return false;
        }
    }
}
