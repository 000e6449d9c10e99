/*
 * Binds a text row from BaseRainbowTextViewHolder with one optional thumbnail beside it. The
 * constructors inflate the layout and look up the image and its wrapper once. setItemData lets the
 * base class fill the text, then shows the first entry of the bean's image list and routes taps on
 * the whole row to handleOpenContent.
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

//1.5.3 普通小图样式
public class RainbowViewHolder153 extends BaseRainbowTextViewHolder {
    protected JImageView ivPhoto;
    protected View ivPhotoParent;


    public RainbowViewHolder153(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_3_layout, parent, false));
    }

    public RainbowViewHolder153(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPhotoParent = itemView.findViewById(R.id.iv_photo_parent);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // Only element 0 is used, however many images the list holds. A null or empty list hides
        // both the image and its wrapper with GONE, so the text keeps the row to itself.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhotoParent.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 4);
            ivPhoto.setVisibility(View.GONE);
            ivPhotoParent.setVisibility(View.GONE);
        }
        // The listener is set anew on every bind, so a recycled row opens the bean it currently
        // shows rather than the one it was first bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
            }
        });

    }
}
