/*
 * Binds a pinned-style row directly on BaseRainbowViewHolder: title, an optional source label, one
 * optional thumbnail and a sticky tag. All of these views are looked up once in the constructor
 * and filled in setItemData. A tap anywhere on the row opens the bound bean through
 * handleOpenContent. tvTime and tvCommentNum are looked up but not filled by this bind.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

//1.8.1 普通小图置顶样式
public class RainbowViewHolder181 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected JImageView ivPhoto;
    protected TextView tvCommentNum;
    protected TextView tvTagSticky;

    public RainbowViewHolder181(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_1_layout, parent, false));
    }

    public RainbowViewHolder181(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvTagSticky = itemView.findViewById(R.id.tv_tag_sticky);

    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so a missing source hides the label instead
        // of leaving an empty text view.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        // Only element 0 is shown. A null or empty list loads an empty string and hides ivPhoto
        // with GONE.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
        }
        // The listener is re-registered on each bind so a recycled row opens its current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

        // findViewById gives null when the layout lacks tv_tag_sticky, and this check skips the
        // tag then. The tag is visible only when getStickStatus() is exactly 1; 0 or any other
        // value hides it.
        if (tvTagSticky!=null){
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            tvTagSticky.setVisibility(rainbowBean.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
