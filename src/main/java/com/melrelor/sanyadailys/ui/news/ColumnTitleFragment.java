/*
 * Shows one column's paged news list below an optional toolbar that can offer a date filter.
 * initEventAndData reads the arguments built by newInstance, sets up the toolbar and inserts a
 * NewsRainbowPagingListFragment as a child. With date support on, the toolbar's right icon opens a
 * bottom day picker from createBottomDateDialog. A picked day is turned into a yyyy-MM-dd string,
 * or the clear button gives an empty string, and searchColumnContent updates the icon to match and
 * passes that string to the child list.
 */
package com.melrelor.sanyadailys.ui.news;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class ColumnTitleFragment extends JBaseFragment {
    private WrapToolbar mToolbar;
    /**
     * Holds the current date dialog so a tap while it is still showing does not open a second one.
     */
    private Dialog mSelectTimeDialog;
    private LinearLayout mRootView;
    public static ColumnTitleFragment newInstance(int columnId, String title, boolean isNeedBack) {
        // Date support defaults to false, so no date icon is shown.
        return newInstance(columnId,title,isNeedBack,false);
    }
    public static ColumnTitleFragment newInstance(int columnId, String title, boolean isNeedBack,boolean isSupportDate) {
        ColumnTitleFragment fragment = new ColumnTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_column_id", columnId);
        bundle.putString("key_column_title", title);
        bundle.putBoolean("key_column_back", isNeedBack);
        bundle.putBoolean("key_column_support_date", isSupportDate);

        // Values are passed as arguments rather than fields so they survive when the framework
        // re-creates the fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isNeedBack;
    private String mTitle;
    private int mColumnId;
    private boolean isSupportDate=false;
    /**
     * Child list that searchColumnContent sends date filters to.
     */
    private NewsRainbowPagingListFragment mFragment;

    @Override
    protected void initEventAndData() {
        // Without arguments the id stays 0, the title null and both flags false, which also hides
        // the toolbar.
        if (getArguments() != null) {
            mColumnId = getArguments().getInt("key_column_id", 0);
            mTitle = getArguments().getString("key_column_title");
            isNeedBack = getArguments().getBoolean("key_column_back", false);
            isSupportDate = getArguments().getBoolean("key_column_support_date", false);

        }
        mRootView = findViewById(R.id.view_root);
        mToolbar = findViewById(R.id.wrapToolbar);
        if(isSupportDate){
            mToolbar.setRightIconVisibility(true);
            mToolbar.setRightImageResource(R.mipmap.icon_column_content_date_select);
            mToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
                @Override
                public void rightImageclick() {
                    // Taps are ignored while a dialog is showing; once it is dismissed, the next
                    // tap builds a new dialog.
                    if(mSelectTimeDialog != null && mSelectTimeDialog.isShowing()) return;
                    mSelectTimeDialog = createBottomDateDialog(getActivity(), new OnBottomTimeListener() {

                        @Override
                        public void onItemSelect(long time) {
                            // The picker shows only year, month and day columns, so only the day
                            // part of the chosen time matters.
                            String dateStr = Utils.formatLongTimeToDate(time, "yyyy-MM-dd");
                            searchColumnContent(dateStr);
                        }

                        @Override
                        public void onItemClear() {
                            searchColumnContent("");
                        }
                    });
                    mSelectTimeDialog.show();
                }
            });
        }
        // A null or empty title hides the whole toolbar, including the date icon set up above, so
        // date filtering needs a title.
        if (TextUtils.isEmpty(mTitle)) {
            mToolbar.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setMainTitle(mTitle);
            // The back icon is shown only on request, but its click handler is installed either
            // way.
            mToolbar.setLeftIconVisibility(isNeedBack);
            mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
                @Override
                public void LeftImageclick() {
                    // getActivity() returns null once the fragment is detached, so finish is
                    // skipped in that case.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        // Added through the child fragment manager so the list's lifecycle follows this fragment.
        mFragment = NewsRainbowPagingListFragment.newInstance(mColumnId);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_column_container, mFragment).commit();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status-bar offset goes on the root view when the toolbar is hidden, and on the
        // toolbar otherwise.
        if (TextUtils.isEmpty(mTitle)) {
            ImmersionBar.setTitleBar(this, mRootView);
        } else {
            ImmersionBar.setTitleBar(this, mToolbar);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_column_title_layout;
    }

    private void  searchColumnContent(String time){
        // Filters are dropped silently if the child list is not created or not yet attached.
        if(mFragment != null && mFragment.isAdded()){
            if(mToolbar != null){
                // The right icon shows the filter state: the plain icon after a clear, the checked
                // icon while a date is active.
                if(TextUtils.isEmpty(time)){
                    mToolbar.setRightImageResource(R.mipmap.icon_column_content_date_select);
                }else{
                    mToolbar.setRightImageResource(R.mipmap.icon_column_content_date_select_checked);
                }
            }
            // The empty string from a clear is passed on unchanged.
            mFragment.searchContentByDate(time);
        }
    }
    /**
     * Builds a bottom-anchored day picker dialog without showing it, and returns null when the
     * picker supplies no dialog.
     */
    public static Dialog createBottomDateDialog(Activity mActivity, OnBottomTimeListener listener) {

        Calendar todayCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(todayCalendar.get(Calendar.YEAR)+1, todayCalendar.get(Calendar.MONTH), todayCalendar.get(Calendar.DAY_OF_MONTH));

        // Confirming reports the chosen date in epoch milliseconds. The type array shows only
        // year, month and day, and the cancel button, relabelled to clear, calls onItemClear.
        TimePickerView pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) {
                    listener.onItemSelect(date.getTime());
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("清空")
                .isDialog(true)
                .addOnCancelClickListener(view -> {
                    if (listener != null) {
                        listener.onItemClear();
                    }
                })
                .build();
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {
            // The picker container fills the full width with no side margins and sits at the
            // bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return mDialog;
    }

    /**
     * Receives the dialog results: onItemSelect gets the chosen moment in epoch milliseconds, and
     * onItemClear fires when the clear button is pressed.
     */
    public interface OnBottomTimeListener {
        void onItemSelect(long time);
        void onItemClear();
    }
}
