/*
 * Binds one row of the vertical entry list: selection state, title, vote count, nickname and the
 * member's profile image. Two tags show whether the entry has pictures and whether it has a video.
 * In multi-select mode the selection icon replaces the vote button, as in the grid binder.
 */
package com.tj.tjhuodong.binder;


import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.PicObj;
import com.tj.tjhuodong.bean.VidObj;

import java.util.List;

/**
 * 报名表列表（竖）
 */
public class JoinList2Binder extends QuickItemBinder<ApplyFormListItem> {

    private boolean isMultiselect;

    public JoinList2Binder(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_join_list_2;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyFormListItem data) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (data != null) {

            ConstraintLayout clContainer = holder.getView(R.id.cl_container);

            if (data.isSelect()) {
                clContainer.setSelected(true);
            } else {
                clContainer.setSelected(false);
            }

            if (isMultiselect) {//多选，显示
                holder.setGone(R.id.iv_things_multi_select, false);// 显示
                holder.setVisible(R.id.tv_vote, false);//隐藏
            } else {
                // setGone takes the icon out of the layout. setVisible only switches tv_vote
                // between visible and invisible, so its space is kept in both modes.
                holder.setGone(R.id.iv_things_multi_select, true);//隐藏
                holder.setVisible(R.id.tv_vote, true);//显示
            }

            String applyFormTitle = data.getApplyFormTitle();
            holder.setText(R.id.tv_title, applyFormTitle);

            int supportCount = data.getSupportCount();
            holder.setText(R.id.tv_vote_num, "" + supportCount);

            String memberNickName = data.getMemberNickName();
            holder.setText(R.id.tv_name, memberNickName);

            //加载照片
            String memberProfile = data.getMemberProfile();
            // The member's profile image fills the photo view; none of the entry's own pictures is
            // shown.
            GlideUtils.loadImage(holder.getView(R.id.iv_photo), memberProfile);
            List<PicObj> pictures = data.getPictures();
            // Only whether each list has items is checked. The pictures and videos themselves are
            // not shown in this row.
            if (pictures != null && pictures.size() > 0) {
                holder.setGone(R.id.iv_icon_tag, false);
            } else {
                holder.setGone(R.id.iv_icon_tag, true);
            }

            List<VidObj> video = data.getVideo();
            if (video != null && video.size() > 0) {
                holder.setGone(R.id.iv_video_tag, false);
            } else {
                holder.setGone(R.id.iv_video_tag, true);
            }

        }
    }

}
