/*
 * Renders a column card from FineByColumnIdBean: the cover is loaded as a rounded image through
 * GlideUtils, and the title and intro are set as text. It has no click handling, so the card is
 * for display only.
 */
package com.tj.tjvideo.binders;


import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

/**
 * 相关视频顶部的栏目卡片：封面、标题、简介
 */
public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_column_card;
    }

    @Override
    public void convert(BaseViewHolder holder, FineByColumnIdBean data) {
        GlideUtils.loaderRoundImage(data.getColumnListPicUrl(), holder.getView(R.id.iv_cover), 4);
        holder.setText(R.id.tv_title, data.getColumnTitle());
        holder.setText(R.id.tv_intro, data.getIntro());
    }
}
