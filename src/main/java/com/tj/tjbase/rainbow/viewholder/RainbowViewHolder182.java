/*
 * Binds a pinned-style row with a title, an optional source, a strip of up to three thumbnails and
 * a sticky tag. The constructor caches every view once. setItemData sizes the strip from the
 * screen width, then fills the image slots from the first three list entries and hides the unused
 * ones. It then sets the row tap handler and the sticky tag. Images past the third are never
 * shown.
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

//1.8.2 普通小图置顶样式
public class RainbowViewHolder182 extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected View ll_photo;
    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;
    protected TextView tvCommentNum;
    protected TextView tvTagSticky;

    public RainbowViewHolder182(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_2_layout, parent, false));
    }

    public RainbowViewHolder182(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = itemView.findViewById(R.id.iv_photo3);
        tvTagSticky = itemView.findViewById(R.id.tv_tag_sticky);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // A null or empty source hides the label rather than showing blank text.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            //图片区高度按屏宽减去30dp后的9/48计算
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
            // Example: on a screen 1080 px wide where 30 dp is 90 px, the result is (1080 - 90) *
            // 9 / 48 = 8910 / 48. Integer division drops the .625 and gives 185.
            params.height =
                    (ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 30)) * 9 / 48;
            ll_photo.setLayoutParams(params);
            // imgSize is at least 1 inside this branch. Slots 2 and 3 use INVISIBLE rather than
            // GONE, so they still take up layout space. With two images, for example, slots 1 and
            // 2 show and slot 3 stays as an empty gap.
            int imgSize = rainbowBean.getImgList().size();
            if (imgSize >= 2) {
                ivPhoto2.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(1), ivPhoto2, 4);
                if (imgSize >= 3) {
                    ivPhoto3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(2), ivPhoto3, 4);
                } else {
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }
            } else {
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            }
            // The first image is loaded after the other slots. It passes 2 as the last argument,
            // where slots 2 and 3 pass 4.
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto1, 2);
            ll_photo.setVisibility(View.VISIBLE);
        } else {
            // Without images the whole strip collapses with GONE, so the computed height matters
            // only when images exist.
            ll_photo.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so that a recycled row opens the bean it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
        //置顶
        if (tvTagSticky!=null){
            // This line is reached only when the layout contains tv_tag_sticky. The tag shows only
            // for a stick status of exactly 1.
            tvTagSticky.setText(tvTagSticky.getContext().getResources().getString(R.string.tjbase_list_tag_sticky_name));
            tvTagSticky.setVisibility(rainbowBean.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
