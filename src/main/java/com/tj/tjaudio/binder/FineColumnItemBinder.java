/*
 * Binds one featured-column cell and handles a tap on it by opening AudioDetailActivity for that
 * column.
 */
package com.tj.tjaudio.binder;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.AudioDetailActivity;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 精选栏目的一格：封面和栏目名，点击打开该栏目的音频列表
 */
public class FineColumnItemBinder extends QuickItemBinder<FineColumnItemBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnItemBean data) {
        holder.setText(R.id.tv_column_name, data.getColumnName());
        // The cover is loaded with the same rounded-image helper and argument used by the column
        // header binder.
        GlideUtils.loaderRoundImage(data.getColumnListPicUrl(), holder.getView(R.id.iv_column_cover), 4);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, FineColumnItemBean data, int position) {
        // The two trailing zeros fill selectedIndex and from, which AudioDetailActivity does not
        // put into its intent.
        AudioDetailActivity.launchAudioDetail(getContext(), data.getColumnId(), 0, 0);
    }
}
