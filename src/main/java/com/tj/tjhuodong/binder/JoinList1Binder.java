/*
 * Binds one cell of the two-column staggered grid of entries: the selection highlight, vote count,
 * member nickname and first picture. In multi-select mode the selection icon replaces the vote
 * area. The picture view is resized from the picture's own width and height before loading, so
 * each cell's height follows its image.
 */
package com.tj.tjhuodong.binder;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.PicObj;

import java.util.List;

/**
 * 瀑布流列表
 */
public class JoinList1Binder extends QuickItemBinder<ApplyFormListItem> {

    /**
     * Fixed at construction. The fragment passes the same flag it uses to show or hide its submit
     * button.
     */
    private boolean isMultiselect;

    public JoinList1Binder(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjhuodong_recycler_item_join_list_1;
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyFormListItem data) {
        if (data != null) {
            ImageView ivBg = holder.getView(R.id.iv_bg);

            ConstraintLayout clContainer = holder.getView(R.id.cl_container);
            // The item's select flag, toggled by the fragment, drives the container's selected
            // state, which the layout can style.
            if (data.isSelect()) {
                clContainer.setSelected(true);
            } else {
                clContainer.setSelected(false);
            }

            if (isMultiselect) {//多选，显示
                // setGone(false) shows the icon, while setVisible(false) only makes the vote area
                // invisible, so that area still takes its space.
                holder.setGone(R.id.iv_person_multi_select, false);
                holder.setVisible(R.id.cl_vote, false);
            } else {
                holder.setGone(R.id.iv_person_multi_select, true);
                holder.setVisible(R.id.cl_vote, true);
            }


            int supportCount = data.getSupportCount();
            holder.setText(R.id.tv_vote_num, "" + supportCount);

            String memberNickName = data.getMemberNickName();
            holder.setText(R.id.tv_name, memberNickName);

            //加载瀑布流图片
            List<PicObj> pictures = data.getPictures();
            // Only the first picture is shown. Null and empty lists clear the image, as a picture
            // without a size does.
            if (pictures != null && pictures.size() > 0) {
                PicObj picObj = pictures.get(0);
                setLayoutImg(ivBg, picObj);
            } else {
                setLayoutImg(ivBg, new PicObj());
            }

            holder.setText(R.id.tv_name, data.getMemberNickName());

        }

    }

    /**
     * Both null checks return before the layout params are touched, so the view keeps its previous
     * size and image.
     */
    private void setLayoutImg(ImageView image, PicObj picture) {
        if (picture == null) {
            return;
        }
        if (image == null) {
            return;
        }

        int height = picture.getHeight();
        int width = picture.getWidth();
        String path = picture.getUrl();
        // 按图片宽高比计算控件高度
        double heightWidthRatio = 0;
        // Without a positive height and width the ratio stays 0, which gives a zero-height view.
        if (height > 0 && width > 0) {
            heightWidthRatio = (double) height / width;
        }
        // Example: a screen width of 1080 is halved to 540 for one column. Taking off the 22.5dp
        // margin (about 67px at density 3) leaves about 473px. A picture 600 wide and 800 high
        // gives a ratio of 1.333 and a height of about 630. The fallback of 512 is used whole, not
        // halved.
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth <= 0) {
            screenWidth = 512;
        } else {
            screenWidth = screenWidth / 2;
        }
        int displayWidth = screenWidth - ViewUtils.dp2px(getContext(), 22.5f);

        int reqWidth = displayWidth;

        ViewGroup.LayoutParams para = image.getLayoutParams();
        para.width = reqWidth;
        para.height = (int) (reqWidth * heightWidthRatio);
        image.setLayoutParams(para);

        GlideUtils.loadImage(image, path);
    }

}
