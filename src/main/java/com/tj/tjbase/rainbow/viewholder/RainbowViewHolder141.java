/*
 * Shows a scrolling-live list item with a title, start time, viewer count, cover image, status
 * badge and an optional sticky tag. The bean is cast to RainbowLiveBean for the time, count and
 * state. Status text goes into tvState, but visibility and background are set on its container
 * llState. A tap passes the bean to the app provider, and the sticky tag follows the bean's stick
 * status.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 图片（一张封面图）滚动直播列表模版
 *
 */

public class RainbowViewHolder141 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected JImageView ivPhoto;
    private TextView tvState;
    /**
     * Container around tvState. Its background and visibility stand for the whole badge.
     */
    private View llState;
    protected TextView tvTime;
    protected TextView tvJoinNum;
    private View item_view;
    protected TextView tvTagSticky;

    public RainbowViewHolder141(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_1_layout, parent, false));
    }

    public RainbowViewHolder141(View inflate) {
        super(inflate);
        this.tvState = inflate.findViewById(R.id.tv_state);
        this.llState = inflate.findViewById(R.id.ll_state);
        this.item_view = inflate.findViewById(R.id.item_view);
        this.ivPhoto = inflate.findViewById(R.id.iv_photo);
        this.tvTitle = inflate.findViewById(R.id.tv_title);
        this.tvTime = inflate.findViewById(R.id.tv_time);
        this.tvJoinNum = inflate.findViewById(R.id.tv_join_num);
        this.tvTagSticky = inflate.findViewById(R.id.tv_tag_sticky);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // The bean must be a RainbowLiveBean, or this cast throws ClassCastException.
        RainbowLiveBean model = (RainbowLiveBean) rainbowBean;
        tvTime.setText(model.getStartTime());
        // The count gets the suffix "人", so 120 shows as "120人".
        tvJoinNum.setText(model.getJoinNum() + "人");
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
        }

        // Compared with the vote templates, this adds state "4", shown as "回顾" (replay). An empty
        // or unknown state hides llState with INVISIBLE, keeping its space.
        if (!TextUtils.isEmpty(model.getState())) {
            llState.setVisibility(View.VISIBLE);
            if ("1".equals(model.getState())) {
                tvState.setText("即将开始");
                llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(model.getState())) {
                tvState.setText("正在进行");
                llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(model.getState())) {
                tvState.setText("已结束");
                llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(model.getState())) {
                tvState.setText("回顾");
                llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                llState.setVisibility(View.INVISIBLE);
            }
        } else {
            llState.setVisibility(View.INVISIBLE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
        // The null check lets layouts without a tv_tag_sticky view use this holder.
        if (tvTagSticky != null) {
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            // Only a stick status of exactly 1 shows the tag. Any other value uses GONE, which
            // frees its space.
            tvTagSticky.setVisibility(rainbowBean.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
