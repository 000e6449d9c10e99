/*
 * Binds a pinned-style row with one thumbnail inside a wrapper view that is shown and hidden
 * together with it. Views are looked up once in the constructor. setItemData fills the title and
 * source, picks the first image, wires the row tap to handleOpenContent and sets the sticky tag.
 * tvTime and tvCommentNum are looked up but left untouched by this bind.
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

//1.8.3 普通小图置顶样式
public class RainbowViewHolder183 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected JImageView ivPhoto;
    protected TextView tvCommentNum;
    protected TextView tvTagSticky;
    /**
     * This is the container of ivPhoto. Its visibility is always set to match ivPhoto's, so the
     * surrounding space collapses when there is no image.
     */
    protected View ivPhotoParent;

    public RainbowViewHolder183(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_3_layout, parent, false));
    }

    public RainbowViewHolder183(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvTagSticky = itemView.findViewById(R.id.tv_tag_sticky);
        ivPhotoParent = itemView.findViewById(R.id.iv_photo_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // A null or empty source hides the label.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        // Only element 0 is displayed. A null or empty list loads an empty string, then hides
        // ivPhoto and its wrapper with GONE.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhotoParent.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
            ivPhotoParent.setVisibility(View.GONE);
        }
        // The listener is registered again on every bind so a reused row opens the bean it now
        // holds.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });

        // The field is null when the layout has no tv_tag_sticky, and this check skips the tag
        // then. When the tag is present, it appears only for a stick status of 1.
        if (tvTagSticky!=null){
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            tvTagSticky.setVisibility(rainbowBean.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
