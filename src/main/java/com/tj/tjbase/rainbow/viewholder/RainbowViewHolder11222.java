/*
 * Shows an audio item as a single cover image. Tapping it opens the audio broadcast detail screen
 * with the item's title, first image and link URL.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 纯图片（纯单张封面图）文章模版-音频模版
 *
 */

public class RainbowViewHolder11222 extends BaseRainbowViewHolder {

    private ImageView ivPhoto;
    private View item_view;

    public RainbowViewHolder11222(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_2_2_layout, parent, false));
    }

    public RainbowViewHolder11222(View inflate) {
        super(inflate);
        this.item_view = inflate.findViewById(R.id.item_view);
        this.ivPhoto = inflate.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // Only the first image of the list is used. Later entries are ignored.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 0);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
        }
        // The listener is set on the item_view child rather than itemView, so only taps that land
        // in that child open the detail screen.
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same first-image check is repeated here, so a null or empty list passes an
                // empty string instead of failing on get(0).
                TJAudioProviderImplWrap.getInstance().launchAudioBroadcastDetailActivity(itemView.getContext(),
                        rainbowBean.getTitle(),
                        rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0 ?
                                rainbowBean.getImgList().get(0) : "",
                        rainbowBean.getLinkUrl());
            }
        });
    }
}
