/*
 * Grid cell for a featured column that shows a rounded cover and the title; a tap opens
 * RelatedVideoActivity for that column.
 */
package com.tj.tjvideo.binders;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;
import com.tj.tjvideo.RelatedVideoActivity;

/**
 * 精选栏目格子：封面和标题，点开该栏目的相关视频
 */
public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_fine_column;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnItemBean data) {
        GlideUtils.loaderRoundImage(data.getColumnListPicUrl(), holder.getView(R.id.iv_cover), 4);
        holder.setText(R.id.tv_title, data.getColumnTitle());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, FineColumnItemBean data, int position) {
        // The column title is passed along and becomes the toolbar title of RelatedVideoActivity.
        RelatedVideoActivity.launch(getContext(), data.getColumnId(), data.getColumnTitle());
    }
}
