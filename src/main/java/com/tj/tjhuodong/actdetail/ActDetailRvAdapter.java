/*
 * Renders an activity's detail page as a mixed list of text, image, video and section-header rows,
 * picking the layout from each item's view type. Video rows register with a GSYVideoHelper
 * supplied from outside. A tap on a row's cover or time label makes that row the playing one,
 * points the shared builder at its URL and starts playback. The red-theme flag only recolors the
 * text rows.
 */
package com.tj.tjhuodong.actdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;

import java.util.List;

public class ActDetailRvAdapter extends BaseMultiItemQuickAdapter<ActDetailMultipleItem, BaseViewHolder>{
    public static final String TAG = "ActDetailRvAdapter";
    /**
     * Shared by all video rows and set through setVideoHelper. That call must come before the
     * first video row binds, since convert uses this field without a null check.
     */
    private GSYVideoHelper mVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private boolean isRedTheme;

    public ActDetailRvAdapter(List<ActDetailMultipleItem> data) {
        super(data);
        // These integer keys are the values convert switches on: 1 is text, 2 image, 3 video and 4
        // section header. An item whose type has no entry here has no layout.
        addItemType(3, R.layout.tjhuodong_act_recycler_item_detail_video_player);
        addItemType(4, R.layout.tjhuodong_act_recycler_item_detail_sections);
        addItemType(2, R.layout.tjhuodong_act_recycler_item_detail_img);
        addItemType(1, R.layout.tjhuodong_act_recycler_item_detail_text);
    }

    public void setVideoHelper(GSYVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.mVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public void setRedTheme(boolean redTheme) {
        isRedTheme = redTheme;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ActDetailMultipleItem actDetailMultipleItem) {
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                {
                    ActDetailBean actDetailBean = actDetailMultipleItem.getmActDetailBean();

                    baseViewHolder.setText(R.id.ttv_act_detail_title, actDetailBean.getDisplayName());
                    baseViewHolder.setText(R.id.ttv_act_detail_content, actDetailBean.getValue());
                    // When the flag is false, the colors from the layout are left as they are.
                    if (isRedTheme) {
                        baseViewHolder.setTextColor(R.id.ttv_act_detail_title, getContext().getResources().getColor(R.color.white));
                        baseViewHolder.setTextColor(R.id.ttv_act_detail_content, getContext().getResources().getColor(R.color.white));
                    }
                }
                break;
            case 2: {
                ActDetailBean actDetailBean = actDetailMultipleItem.getmActDetailBean();
                String coverUrl = actDetailBean.getCoverUrl();
                GlideUtils.loaderActImage(baseViewHolder.getView(R.id.iv_act_detail_img), coverUrl);
            }
            break;
            case 3:
                {
                    ActDetailBean actDetailBean = actDetailMultipleItem.getmActDetailBean();
                    final String coverUrl = actDetailBean.getCoverUrl();

                    FrameLayout flPlayerContainer = baseViewHolder.getView(R.id.fl_player_container);
                    // A new cover ImageView is created on every bind and handed to the helper
                    // together with this row's container and time label.
                    ImageView ivCover = new ImageView(getContext());
                    ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImage(ivCover, coverUrl);
                    final TextView tvTime = baseViewHolder.getView(R.id.tv_time);
                    //播放控制
                    final int position = baseViewHolder.getAdapterPosition();
                    // The same TAG is passed to setPlayPositionAndTag in the listeners, pairing a
                    // click with this registration.
                    mVideoHelper.addVideoPlayer(position, ivCover, TAG, flPlayerContainer, tvTime);
                    final String playUrl = actDetailBean.getVideoUrl();
                    tvTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order matters. The play position is set and the rows are rebound.
                            // The URL is then written to the builder shared by all rows just
                            // before startPlay, so playback uses the tapped row's video.
                            mVideoHelper.setPlayPositionAndTag(position, TAG);
                            notifyDataSetChanged();
                            gsySmallVideoHelperBuilder.setUrl(playUrl);
                            mVideoHelper.startPlay();
                        }
                    });

                    // Same steps as the time label, so tapping the cover also starts this row's
                    // video.
                    ivCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVideoHelper.setPlayPositionAndTag(position, TAG);
                            notifyDataSetChanged();
                            gsySmallVideoHelperBuilder.setUrl(playUrl);
                            mVideoHelper.startPlay();
                        }
                    });
                }
                break;
            case 4:
                {
                    // Section rows read only the name held on the item itself, not an
                    // ActDetailBean.
                    String sectionName = actDetailMultipleItem.getSectionName();
                    baseViewHolder.setText(R.id.tv_name, sectionName);
                }

                break;
        }
    }
}
