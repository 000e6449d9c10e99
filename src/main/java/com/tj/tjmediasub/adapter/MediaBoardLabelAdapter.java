/*
 * Horizontal label strip for the message board. Each label's color comes from its own check flag,
 * so callers change the selection by setting the flags and notifying the adapter.
 */
package com.tj.tjmediasub.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.List;

/**
 * 留言版顶部的标签横排，选中的标签用主题色
 */
public class MediaBoardLabelAdapter extends BaseQuickAdapter<MediaTagsLabelBean, BaseViewHolder> {

    public MediaBoardLabelAdapter(List<MediaTagsLabelBean> list) {
        super(R.layout.tjmedia_item_board_label, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaTagsLabelBean item) {
        TextView label = holder.getView(R.id.tv_label);
        label.setText(item.getName());
        // Checked labels take the theme color from SkinWrapper, so they follow the current skin.
        // Others use the black color resource.
        label.setTextColor(item.isCheck() ? SkinWrapper.getInstance().getSkinColor(R.color.color_theme)
                : getContext().getResources().getColor(R.color.black));
    }
}
