/*
 * Lists media accounts in a horizontal row, one avatar and name per account. Each item's image URL
 * goes to GlideUtils as a circular image, and its name goes to the text view.
 */
package com.tj.tjmediasub.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;

import java.util.List;

/**
 * 关注页表头的媒体号横排：头像和名称
 */
public class MediaFollowChannelAdapter extends BaseQuickAdapter<MediaROrSubFreChannelBean.ListBean, BaseViewHolder> {

    public MediaFollowChannelAdapter(List<MediaROrSubFreChannelBean.ListBean> list) {
        // Binds the given list to the single item layout, with no copying. MediaFollowTopBinder
        // builds a new instance on every bind.
        super(R.layout.tjmedia_item_follow_channel, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaROrSubFreChannelBean.ListBean item) {
        GlideUtils.loadCircleImage(holder.getView(R.id.iv_channel_logo), item.getImgUrl());
        holder.setText(R.id.tv_channel_name, item.getName());
    }
}
