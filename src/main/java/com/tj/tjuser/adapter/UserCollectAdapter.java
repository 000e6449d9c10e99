/*
 * Binds collected items to rows showing title, source, date and image, and reports taps through
 * MyCollectOnItemClick. A single editable flag, toggled by setEditable, shows each row's delete
 * button and turns off opening the item.
 */
package com.tj.tjuser.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.List;

/**
 * 收藏列表：点击行打开内容；编辑模式下每行显示删除按钮
 */
public class UserCollectAdapter extends BaseQuickAdapter<UserCollectBean, BaseViewHolder> {

    private final MyCollectOnItemClick onItemClick;
    /**
     * Shared by every row, so a change needs the full rebind that setEditable triggers.
     */
    private boolean editable = false;

    public UserCollectAdapter(List<UserCollectBean> data, MyCollectOnItemClick onItemClick) {
        super(R.layout.tjuser_item_user_collect, data);
        this.onItemClick = onItemClick;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserCollectBean item) {
        holder.setText(R.id.tv_collect_title, item.getTitle());
        holder.setText(R.id.tv_collect_source, item.getSource());
        // A missing publish time shows an empty date instead of being passed to cutDate.
        holder.setText(R.id.tv_collect_time, item.getPublishTime() == null ? "" : Utils.cutDate(item.getPublishTime()));
        ImageView ivImg = holder.getView(R.id.iv_collect_img);
        GlideUtils.loadImage(ivImg, item.getImgUrl());
        View delete = holder.getView(R.id.tv_collect_delete);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind, so a recycled row always reports the item it now
        // shows.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.onItemDeleteClick(item);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps do nothing in edit mode, so only the delete button acts while editing.
                if (onItemClick != null && !editable) onItemClick.onItemClick(item);
            }
        });
    }
}
