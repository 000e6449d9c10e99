/*
 * Customises a WebView so that its own scroll position stays pinned at the origin and overscroll
 * is never applied. A tiny transparent EditText is kept inside it as a child. Every constructor
 * runs the same init, which does nothing in layout-editor preview.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

public class WebViewMod extends WebView {
	public Context   mContext = null;
	public EditText mFocusDistraction = null;
	
	public WebViewMod(Context context) {
		super(context);
		
		
		init(context);
	}
	
	public WebViewMod(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		
		init(context);
	}
	
	public WebViewMod(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		
		init(context);
	}
	public WebViewMod(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
		
		
		init(context);
	}
	
	public void init(Context context) {
		if (isInEditMode()) {
			return;
		}
		
		mContext = context;
		
		// Invisible 1x1 EditText that can take focus inside the web view
		mFocusDistraction = new EditText(context);
		mFocusDistraction.setBackgroundResource(android.R.color.transparent);
		
		addView(mFocusDistraction);
		
		// The size is set after addView because the child gets its layout params when it is added.
		mFocusDistraction.getLayoutParams().width = 1;
		mFocusDistraction.getLayoutParams().height = 1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requests a redraw on every measure pass before measuring normally.
		invalidate();
		
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		// Ignores the requested position, so any call on this view resets scrolling to 0,0.
		super.scrollTo(0, 0);
	}
	
	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		return false;
	}
}
