/*
 * Binds the text shared by every rainbow list row: title, time, source, comment count and pinned
 * tag. Each part is filled only when the inflated layout contains its view. Subclasses call this
 * first and then bind their own images, so a layout may leave out any of these views.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

/**
 * @desc BaseRainbowTextViewHolder
 * 只含有标题的类型
 */
public class BaseRainbowTextViewHolder extends BaseRainbowViewHolder {

    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected TextView tvTagSticky;

    public BaseRainbowTextViewHolder(View view) {
        super(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvSource = view.findViewById(R.id.tv_source);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        tvTagSticky = view.findViewById(R.id.tv_tag_sticky);
    }

    @Override
    public void setItemData(RainbowBean entity) {

        // Each view is null-checked because findViewById returns null when the inflated layout has
        // no view with that id.
        if (tvTitle != null) {
            tvTitle.setText(entity.getTitle());
        }

        if (tvTime != null) {
            // The raw time value passes through Utils.cutDate before it is shown.
            tvTime.setText(Utils.cutDate(entity.getTime()));
        }

        if (tvSource != null) {
            if (TextUtils.isEmpty(entity.getSource())) {
                tvSource.setVisibility(View.GONE);
            } else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(entity.getSource());
            }
        }

        if (tvCommentNum != null ) {
            // The count string is parsed to an int, and zero or a negative value hides the label.
            // The text is still set in both cases, as the raw string followed by a fixed suffix.
            if(StringUtil.string2int(entity.getCommentNum())<=0){
                tvCommentNum.setVisibility(View.GONE);
            }else{
                tvCommentNum.setVisibility(View.VISIBLE);
            }
            tvCommentNum.setText(entity.getCommentNum()+"评论");
        }

        if (tvTagSticky != null) {
            // The label text comes from a string resource. The tag shows only when the stick
            // status equals 1, and any other value hides it.
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            tvTagSticky.setVisibility(entity.getStickStatus()==1?View.VISIBLE:View.GONE);
        }


    }

}
