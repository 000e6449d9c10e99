/*
 * Binds a news row made of title and meta text plus one thumbnail. The parent binder fills the
 * text views first, and then the first entry of the item's image list loads into the photo view.
 * When the list is null or empty, the photo and its direct parent container are both set to GONE,
 * so the text can use the freed space.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * @desc BaseRainbowTextImgViewHolder
 * 新闻
 */
public class BaseRainbowTextImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto;

    public BaseRainbowTextImgViewHolder(View view) {
        super(view);
        ivPhoto = view.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(RainbowBean entity) {
        // Text binding runs before the image branch, so the inherited views are filled whichever
        // branch is taken.
        super.setItemData(entity);
        if (ivPhoto != null) {
            if (entity.getImgList()!= null && entity.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage(entity.getImgList().get(0), ivPhoto,4);
                ivPhoto.setVisibility(View.VISIBLE);
                try{
                    // The cast expects the photo's parent to be a View; any exception is caught
                    // and printed so binding still finishes.
                    View parent =(View) ivPhoto.getParent();
                    parent.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                GlideUtils.loaderRoundImage("", ivPhoto,4);
                ivPhoto.setVisibility(View.GONE);
                try{
                    View parent =(View) ivPhoto.getParent();
                    parent.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

}
