/*
 * Binds the column header item: title and intro go in as text, and the column picture is loaded
 * through GlideUtils into a rounded image view.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineByColumnIdBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 音频栏目头部：封面、标题、简介
 */
public class FineByColumnIdBinder extends QuickItemBinder<FineByColumnIdBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_column_header;
    }

    @Override
    public void convert(BaseViewHolder holder, FineByColumnIdBean data) {
        holder.setText(R.id.tv_column_title, data.getColumnTitle());
        holder.setText(R.id.tv_column_intro, data.getIntro());
        // The 4 passed here is the same rounding argument that the other binders in this module
        // pass.
        GlideUtils.loaderRoundImage(data.getColumnListPicUrl(), holder.getView(R.id.iv_column_cover), 4);
    }
}
