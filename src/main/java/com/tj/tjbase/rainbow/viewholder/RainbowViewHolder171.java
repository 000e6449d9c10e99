/*
 * Binds a text row from BaseRainbowTextViewHolder with one optional thumbnail and its wrapper
 * view. Both views are cached in the constructor. setItemData delegates the text to the base
 * class, shows the bean's first image or hides the image area, then sends taps anywhere on the row
 * to handleOpenContent.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

//1.7.1 普通小图样式
public class RainbowViewHolder171 extends BaseRainbowTextViewHolder {
    protected JImageView ivPhoto;
    protected View ivPhotoParent;

    public RainbowViewHolder171(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_1_layout, parent, false));
    }

    public RainbowViewHolder171(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPhotoParent = itemView.findViewById(R.id.iv_photo_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Any images after element 0 are ignored. A missing or empty list sets both ivPhoto and
        // ivPhotoParent to GONE, so the row shrinks to the text alone.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhotoParent.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
            ivPhotoParent.setVisibility(View.GONE);
        }
        // The listener is registered again each bind, so a recycled row does not keep opening the
        // bean from an earlier position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
