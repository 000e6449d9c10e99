/*
 * Draws one tab of the bottom bar as an icon above a title. onFinishInflate looks up the two child
 * views, bindMainItemView stores the tab bean and shows its unchecked state, and setChecked then
 * switches the text colour and icon between checked and unchecked. setChecked reads the stored
 * bean, so bindMainItemView has to run first. Icons are loaded by Glide from the bean's URLs, with
 * the local drawable ids as placeholders.
 */
package com.melrelor.sanyadailys.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrelor.sanyadailys.R;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

public class MainBottomItemView extends RelativeLayout {

    /**
     * Set in onFinishInflate, so they are only usable on an instance inflated from XML.
     */
    ImageView mImgIcon;
    TextView mTxtTitle;

    public MainBottomItemView(Context context) {
        super(context);
    }

    public MainBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mImgIcon = (ImageView) findViewById(R.id.main_tab_icon);
        mTxtTitle = (TextView) findViewById(R.id.main_tab_title);
    }

    private MainTabBean mMainTabBean;

    /**
     * Shows the unchecked icon and the name; the bean is kept for later setChecked calls and for
     * getMainTabBean.
     */
    public void bindMainItemView(MainTabBean mainTabBean) {
        this.mMainTabBean = mainTabBean;

        int unSelectIcon = mainTabBean.getUnSelectIcon();
        String unSelectUrl = mMainTabBean.getUncheckPicUrl();

        // The placeholder is the local drawable, shown while the URL loads.
        mTxtTitle.setText(mMainTabBean.getName());
        ((RequestBuilder) Glide.with(mImgIcon.getContext())
                .load(unSelectUrl)
                .placeholder(unSelectIcon))
                .into(mImgIcon);
    }

    /**
     * Each call starts a new Glide load into the same ImageView, replacing the previous request
     * for that view.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            mTxtTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
            String selectUrl = mMainTabBean.getCheckedPicUrl();
            int selectIcon = mMainTabBean.getSelectIcon();
            ((RequestBuilder) Glide.with(mImgIcon.getContext())
                    .load(selectUrl)
                    .placeholder(selectIcon))
                    .into(mImgIcon);
        } else {
            mTxtTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            String unSelectUrl = mMainTabBean.getUncheckPicUrl();
            int unSelectIcon = mMainTabBean.getUnSelectIcon();
            ((RequestBuilder) Glide.with(mImgIcon.getContext())
                    .load(unSelectUrl)
                    .placeholder(unSelectIcon))
                    .into(mImgIcon);
        }
    }

    public MainTabBean getMainTabBean() {
        return mMainTabBean;
    }
}
