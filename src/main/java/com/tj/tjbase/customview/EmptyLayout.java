/*
 * Status overlay that inflates its own layout into itself, then shows a loading spinner, an
 * icon-and-message panel, or nothing, depending on one int status. Every status change, including
 * the first one during construction, goes through _switchEmptyView, which sets the visibility of
 * this view and its children. Tapping the message panel forwards to an optional retry listener.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmptyLayout extends FrameLayout {

    /**
     * Valid status codes run from 1 to 6; any other int reaches the default branch of
     * _switchEmptyView and hides the whole view.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_HIDE_ALL = 5;
    public static final int STATUS_FAILED = 6;

    /**
     * The annotation has SOURCE retention, so it is only checked at compile time; nothing limits
     * the int at runtime.
     */
    @IntDef({STATUS_LOADING, STATUS_NO_DATA, STATUS_NO_NET, STATUS_HIDE,STATUS_HIDE_ALL,STATUS_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {

    }

    ImageView mIvIcon;
    FrameLayout mEmptyLayout;
    TextView mTvMessage;
    LoadingView mEmptyLoading;
    View mRlEmptyContainer;
    /**
     * Starts as loading, so a newly built view shows the spinner as soon as init runs
     * _switchEmptyView.
     */
    private int mEmptyStatus = STATUS_LOADING;
    private View mAllContentContainer;
    private Context mContext;
    private int mBgColor;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor passes null attrs; when no background_color attribute is
     * supplied, init falls back to Color.WHITE.
     */
    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                R.styleable.EmptyLayout);
        // The finally block recycles the TypedArray even if reading the colour throws.
        try {
            mBgColor = typedArray.getColor(R.styleable.EmptyLayout_background_color,
                    Color.WHITE);
        } finally {
            typedArray.recycle();
        }

        // Passing this as the root attaches the inflated children directly to this layout, and the
        // returned view is that root, so the lookups below search this view's tree.
        View inflate = View.inflate(mContext, R.layout.tjcore_layout_empty_loading,
                this);
        mTvMessage = inflate.findViewById(R.id.tv_msg);
        mIvIcon = inflate.findViewById(R.id.iv_icon);
        mAllContentContainer = inflate.findViewById(R.id.ll_content_layout);
        mRlEmptyContainer = inflate.findViewById(R.id.ll_empty_container);
        mEmptyLoading = inflate.findViewById(R.id.empty_loading);
        mEmptyLayout = inflate.findViewById(R.id.empty_layout);
        // clickListener is already set here because instance field initializers run before the
        // constructor body calls init. It only reads mOnRetryListener when a tap happens, so a
        // listener set later is still used.
        mRlEmptyContainer.setOnClickListener(clickListener);
        // The colour is applied to the inner empty_layout child, not to this FrameLayout.
        mEmptyLayout.setBackgroundColor(mBgColor);
        // This must run after every findViewById above, because _switchEmptyView uses those
        // fields.
        _switchEmptyView();
    }

    /**
     * 隐藏状态布局，显示主体内容布局
     */
    public void hideStatus() {
        // Keeps this view visible but hides both the spinner and the message panel; hideAllView
        // instead sets the whole view GONE.
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }

    /**
     * 获取状态
     */
    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * 设置状态
     */
    public void setEmptyStatus(int emptyStatus) {
        // The value is not validated; for example, setEmptyStatus(0) matches no case and sets this
        // view GONE.
        this.mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }

    public void setEmptyMessage(String msg) {
        // The no-data, no-net and failed cases each set their own string, so text set here is
        // replaced the next time one of those statuses is applied.
        this.mTvMessage.setText(msg);
    }

    private OnRetryListener mOnRetryListener;
    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mOnRetryListener != null)
                mOnRetryListener.onRetry();
        }
    };

    /**
     * 切换EmptyView的状态，根据状态隐藏或者显示
     */
    private void _switchEmptyView() {
        // Every visible case sets this view VISIBLE again, because an earlier HIDE_ALL or unknown
        // status may have left it GONE. HIDE_ALL changes only this view and leaves the children's
        // visibility as it was.
        switch (mEmptyStatus) {
            case STATUS_HIDE:
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.GONE);
                break;
            case STATUS_HIDE_ALL:
                this.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                this.setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_DATA:
                mTvMessage.setText(R.string.text_empty_view);
                mIvIcon.setImageResource(R.mipmap.icon_no_data);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_NO_NET:
                mTvMessage.setText(R.string.text_no_net_view);
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            case STATUS_FAILED:
                mTvMessage.setText(R.string.text_error_view);
                // The failed state reuses the no-net icon and differs only in its message text.
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                this.setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(View.GONE);
                mRlEmptyContainer.setVisibility(View.VISIBLE);
                break;
            default:
                this.setVisibility(GONE);
                break;
        }
    }

    /**
     * Only one listener is kept; passing null makes taps on the panel do nothing.
     */
    public void setRetryListener(OnRetryListener listener) {
        this.mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
