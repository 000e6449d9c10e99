/*
 * Shows a fixed-live list item with a title, start time, participant count, cover image, status
 * badge and an optional sticky tag. The bean is cast to RainbowLiveBean for the live fields. The
 * state picks the badge text and background, set straight on tvState. A tap hands the bean to the
 * app provider, and the sticky tag appears when the stick status is 1.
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
 * 图片（一张封面图）固定直播列表模版
 *
 */

public class RainbowViewHolder142 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected JImageView ivPhoto;
    private TextView tvState;
    protected TextView tvTime;
    protected TextView tvJoinNum;
    protected TextView tvTagSticky;
    protected View ivPhotoParent;

    public RainbowViewHolder142(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the list can add the view to the parent itself.
        this(inflater.inflate(R.layout.item_rainbow_1_4_2_layout, parent, false));
    }

    public RainbowViewHolder142(View inflate) {
        super(inflate);
        this.tvState = inflate.findViewById(R.id.tv_state);
        this.ivPhoto = inflate.findViewById(R.id.iv_photo);
        this.tvTitle = inflate.findViewById(R.id.tv_title);
        this.tvTime = inflate.findViewById(R.id.tv_time);
        this.tvJoinNum = inflate.findViewById(R.id.tv_join_num);
        this.tvTagSticky = inflate.findViewById(R.id.tv_tag_sticky);
        this.ivPhotoParent = inflate.findViewById(R.id.iv_photo_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // Only a RainbowLiveBean can be bound here, since any other subtype makes this cast throw.
        RainbowLiveBean model = (RainbowLiveBean) rainbowBean;
        tvTime.setText(model.getStartTime());
        // The count is followed by "人参与", so 8 shows as "8人参与".
        tvJoinNum.setText(model.getJoinNum() + "人参与");
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
        }

        // The states map as "1" to starting soon, "2" to in progress, "3" to ended and "4" to
        // replay. Unlike the scrolling-live template, visibility and background go on tvState
        // itself. An empty or other state makes it INVISIBLE.
        if (!TextUtils.isEmpty(model.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(model.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(model.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(model.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(model.getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app provider gets the whole bean and decides which screen to open.
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
        // The sticky view is optional in the layout, so it is only set when found.
        if (tvTagSticky != null) {
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            // Stick status 1 shows the tag. Any other value hides it with GONE, so it takes no
            // space.
            tvTagSticky.setVisibility(rainbowBean.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
