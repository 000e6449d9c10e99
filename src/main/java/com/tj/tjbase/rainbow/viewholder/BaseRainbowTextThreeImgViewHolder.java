/*
 * Binds a news row with title text and up to three thumbnails in one row. After the parent class
 * sets the text, the row height is recomputed from the screen width. Images from the item's list
 * are then placed into the three slots by index. The visibility of slots 2 and 3 is set on every
 * bind, so a holder reused for a shorter list hides the slots it no longer fills.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * @desc BaseRainbowTextThreeImgViewHolder
 * 新闻
 */
public class BaseRainbowTextThreeImgViewHolder extends BaseRainbowTextViewHolder {

    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;
    protected View ll_photo;

    public BaseRainbowTextThreeImgViewHolder(View view) {
        super(view);
        ll_photo = view.findViewById(R.id.ll_photo);
        ivPhoto1 = view.findViewById(R.id.iv_photo1);
        ivPhoto2 = view.findViewById(R.id.iv_photo2);
        ivPhoto3 = view.findViewById(R.id.iv_photo3);
    }

    /**
     * The photo row shows only when the list is non-empty. Slot 1 always gets the first image, and
     * slots 2 and 3 get the second and third when present; an unfilled slot is INVISIBLE, keeping
     * its space.
     */
    @Override
    public void setItemData(RainbowBean entity) {
        super.setItemData(entity);

        if (ll_photo != null) {
            if (entity.getImgList()!= null && entity.getImgList().size() > 0) {
                // The cast requires the row's layout params to be LinearLayout.LayoutParams, which
                // holds only when ll_photo sits inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
                // The height is six thirtieths of the screen width less a 30dp margin. For
                // example, a 1080px screen where 30dp is 90px gives (1080 - 90) * 6 / 30 = 198px.
                // The multiplication runs before the integer division.
                layoutParams.height = (ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 30)) * 6 / 30;
                ll_photo.setLayoutParams(layoutParams);

                int imgSize = entity.getImgList().size();
                // List size maps to slots as follows: size 1 shows only slot 1, size 2 hides slot
                // 3, and size 3 or more fills all three and ignores any further images.
                if(imgSize>=2){
                    ivPhoto2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(entity.getImgList().get(1), ivPhoto2,4);
                    if(imgSize>=3){
                        ivPhoto3.setVisibility(View.VISIBLE);
                        GlideUtils.loaderRoundImage(entity.getImgList().get(2), ivPhoto3,4);
                    }else{
                        ivPhoto3.setVisibility(View.INVISIBLE);
                    }
                }else{
                    ivPhoto2.setVisibility(View.INVISIBLE);
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }
                GlideUtils.loaderRoundImage(entity.getImgList().get(0), ivPhoto1,4);
                ll_photo.setVisibility(View.VISIBLE);

            } else {
                // With no images the whole row is GONE, and the three slot views are not touched.
                ll_photo.setVisibility(View.GONE);
            }
        }
    }
}
