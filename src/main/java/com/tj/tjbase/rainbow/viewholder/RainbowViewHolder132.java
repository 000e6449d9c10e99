/*
 * Shows a vote item with a title, a cover image, a participant count and a status badge, and
 * passes the item to the app provider when tapped. The bean is cast to RainbowVoteBean for the
 * count and state. The state then picks the badge text and its rounded background.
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
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 图文文章投票app模版样式
 *
 */

public class RainbowViewHolder132 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected JImageView ivPhoto;
    private TextView tvState;
    protected TextView tvJoinNum;
    protected View item_view;

    public RainbowViewHolder132(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only sets layout params and the list attaches the
        // view.
        this(inflater.inflate(R.layout.item_rainbow_1_3_2_layout, parent, false));
    }

    public RainbowViewHolder132(View inflate) {
        super(inflate);
        this.item_view = inflate.findViewById(R.id.item_view);
        this.tvState = inflate.findViewById(R.id.tv_state);
        this.ivPhoto = inflate.findViewById(R.id.iv_photo);
        this.tvTitle = inflate.findViewById(R.id.tv_title);
        this.tvJoinNum = inflate.findViewById(R.id.tv_join_num);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // Two full-width spaces are put in front of the title.
        tvTitle.setText("　　" + rainbowBean.getTitle());
        // Callers must bind a RainbowVoteBean here, or the cast throws ClassCastException.
        RainbowVoteBean model = (RainbowVoteBean) rainbowBean;
        // The count is joined with the text "人参与" ("people taking part"). For example, 35 shows as
        // "35人参与".
        tvJoinNum.setText(model.getJoinNum() + "人参与");
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
        }


        // The states map as "1" to starting soon, "2" to in progress and "3" to ended, each with
        // its own drawable. An empty or other state makes the badge INVISIBLE, so the layout does
        // not shift.
        if (!TextUtils.isEmpty(model.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(model.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);
            } else if ("2".equals(model.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);
            } else if ("3".equals(model.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap passes the whole bean, so the app provider chooses the target screen.
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
