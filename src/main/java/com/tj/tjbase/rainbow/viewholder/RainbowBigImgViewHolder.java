/*
 * Binds a large-image news card: text through the parent class, an optional tag label, one wide
 * image sized from the screen width, and a click on the whole row that opens the item. The tag
 * label comes from the item's type content, and an empty label hides the tag.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * @desc RainbowBigImgViewHolder
 * 新闻
 */
public class RainbowBigImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;
    private TextView tvTag;

    /**
     * Inflates the big-image layout against parent without attaching it, then delegates to the
     * View constructor.
     */
    public RainbowBigImgViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        this(mInflater.inflate(R.layout.item_rainbow_big_img_layout, parent, false));
    }

    public RainbowBigImgViewHolder(View view) {
        super(view);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvTag = view.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(final RainbowBean entity) {
        super.setItemData(entity);
        // The type content's label decides the tag's visibility and text, so getTypeContent() must
        // return an object here.
        if (!TextUtils.isEmpty(entity.getTypeContent().label())){
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(entity.getTypeContent().label());
        }else{
            tvTag.setVisibility(View.GONE);
        }
        if (entity.getImgList() != null && entity.getImgList().size() > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
            // The height is nine sixteenths of the screen width less 20dp. For example, a 1080px
            // screen where 20dp is 60px gives (1080 - 60) * 9 / 16 = 573px after integer
            // truncation. The cast needs the image to sit inside a LinearLayout.
            layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
            ivPhoto.setLayoutParams(layoutParams);
            GlideUtils.loaderRoundImage(entity.getImgList().get(0), ivPhoto,4);
            ivPhoto.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto,4);
            ivPhoto.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures that bind's entity, so a recycled row
        // opens the item it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),entity);
            }
        });
    }

}
