/*
 * Binds a text row from BaseRainbowTextViewHolder plus a single optional thumbnail held inside a
 * wrapper view. The image and wrapper are looked up once in the constructor. Each setItemData call
 * first runs the base text binding, then fills the image from the bean's list and points row taps
 * at handleOpenContent.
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

//1.6.1 普通小图样式
public class RainbowViewHolder161 extends BaseRainbowTextViewHolder {
    protected JImageView ivPhoto;
    protected View ivPhotoParent;

    public RainbowViewHolder161(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_6_1_layout, parent, false));
    }

    public RainbowViewHolder161(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPhotoParent = itemView.findViewById(R.id.iv_photo_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // The first image is the only one displayed. With a null or empty list, ivPhoto and its
        // wrapper both collapse with GONE after an empty-string load.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhotoParent.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
            ivPhotoParent.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that a reused row always opens its current
        // bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
