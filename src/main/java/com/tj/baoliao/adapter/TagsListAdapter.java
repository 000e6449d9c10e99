/*
 * Adapter for the horizontal strip of channel tags. Each item shows the tag name, with a selected
 * state and text colour taken from the tag's check flag. PublishBaoLiaoActivity changes the flags
 * and calls notifyDataSetChanged to redraw.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.TagsBean;

import java.util.List;

/**
 * 横向的爆料分类条，选中的分类高亮
 */
public class TagsListAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {

    public TagsListAdapter(List<TagsBean> data) {
        super(R.layout.tjbaoliao_item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TagsBean tagsBean) {
        holder.setText(R.id.tv_tag_name, tagsBean.getName());
        // The view's selected state follows the flag, so a selector background on the layout can
        // highlight the chosen tag.
        holder.getView(R.id.tv_tag_name).setSelected(tagsBean.isCheck());
        // White text on the checked tag and dark text on the rest; both colours come from
        // resources.
        holder.setTextColor(R.id.tv_tag_name, getContext().getResources().getColor(tagsBean.isCheck() ? R.color.white : R.color.tjbaoliao_text_dark));
    }
}
