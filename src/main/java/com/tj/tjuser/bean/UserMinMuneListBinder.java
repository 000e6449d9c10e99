/*
 * Binds one row of a fixed menu list in a multi-type RecyclerView adapter. convert fills the
 * title, right-hand hint, icon, unread dot and dividers from a UserMinMuneBean, and a tap hands
 * the bean's type to UserMuneJumpType, which opens the matching screen.
 */
package com.tj.tjuser.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.jumpsign.UserMuneJumpType;

/**
 * 我的页面固定功能列表的一行：图标、标题、右侧提示、未读点；lineH 行下方为粗分隔，linel 为细线。
 * 点击按 UserMuneJumpType 打开对应页面。
 */
public class UserMinMuneListBinder extends QuickItemBinder<UserMinMuneBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjuser_mine_sim_mune_list_item;
    }

    @Override
    public void convert(BaseViewHolder holder, final UserMinMuneBean data) {
        holder.setText(R.id.tv_mune_title, data.getTitle());
        // A null or empty hint is written as an empty string, so a row with no hint is always
        // cleared.
        holder.setText(R.id.tv_mune_right, TextUtils.isEmpty(data.getInfoRightMessage()) ? "" : data.getInfoRightMessage());
        ImageView icon = holder.getView(R.id.iv_mune_icon);
        // A mipmap id above zero takes priority. The URL is loaded through Glide only when no id
        // is set, and with neither the icon is left untouched.
        if (data.getResIdByMipmap() > 0) {
            icon.setImageResource(data.getResIdByMipmap());
        } else if (!TextUtils.isEmpty(data.getImageResUrl())) {
            GlideUtils.loadImage(icon, data.getImageResUrl());
        }
        holder.getView(R.id.v_mune_unread).setVisibility(data.isShowUnRead() ? View.VISIBLE : View.GONE);
        // Exactly one of the two dividers is visible: the thick one when isHLine is true, the thin
        // line otherwise.
        holder.getView(R.id.v_mune_line).setVisibility(data.isHLine() ? View.GONE : View.VISIBLE);
        holder.getView(R.id.v_mune_line_h).setVisibility(data.isHLine() ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row always opens the page for the
        // bean it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMuneJumpType.launchUserMineActivity(getContext(), data.getmType());
            }
        });
    }
}
