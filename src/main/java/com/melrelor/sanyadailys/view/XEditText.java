/*
 * Tap handling runs only when the finger lifts, and the right drawable is tested before the left.
 * A hit calls the matching listener and returns false without passing the event to EditText, so
 * EditText's own handling of that event is skipped. Misses fall through to the normal handling,
 * and either listener may be left unset.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that reports taps on its left and right compound drawables.
 */
public class XEditText extends EditText {
	private XEditText.DrawableLeftListener    mLeftListener   = null;
	private XEditText.DrawableRightListener   mRightListener  = null;
	
	/**
	 * These index into getCompoundDrawables, which returns left, top, right and bottom in that
	 * order; only the left and right slots are used.
	 */
	final   int DRAWABLE_LEFT = 0;
	final   int DRAWABLE_TOP = 1;
	final   int DRAWABLE_RIGHT = 2;
	final   int DRAWABLE_BOTTOM = 3;
	
	public void setDrawableLeftListener(XEditText.DrawableLeftListener listener) {
		mLeftListener  = listener;
	}
	
	public void setDrawableRightListener(XEditText.DrawableRightListener listener) {
		mRightListener  = listener;
	}
	
	public interface DrawableLeftListener {
		public void onDrawableLeftClick(View view);
	}
	
	public interface DrawableRightListener {
		public void onDrawableRightClick(View view);
	}
	
	
	public XEditText(Context context) {
		super(context);
	}
	
	public XEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public XEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down and move events always go straight to EditText.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (null != mRightListener) {
				Drawable rightDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
				// The tap counts when the view-relative X lies within the drawable width of the
				// right edge. For example, with width 1080 and drawable width 48, X must be at
				// least 1032.
				if (null != rightDrawable && event.getX() >= (getWidth() - rightDrawable.getBounds().width())) {
					mRightListener.onDrawableRightClick(this);
					return false;
				}
			}
			
			if (null != mLeftListener) {
				Drawable leftDrawable = getCompoundDrawables()[DRAWABLE_LEFT];
				// Mirrors the right-side test from the left edge: with a drawable width of 48, any
				// X from 0 to 48 counts.
				if (null != leftDrawable && event.getX() <= leftDrawable.getBounds().width()) {
					mLeftListener.onDrawableLeftClick(this);
					return false;
				}
			}
		}
		
		return super.onTouchEvent(event);
	}
}
