/*
 * Binds one leave-word row of the Normal view type: poster avatar, name and time, message text, an
 * open or closed badge, a reply-state label, the channel's reply block, and then either a picture
 * grid or a video cover. The adapter uses getItemViewType and getLayoutId to pick this provider,
 * then calls convert for each row it shows. The listener given to the constructor is the only
 * field this class keeps, and it receives the row's item when the video cover is tapped.
 */
package com.tj.tjmediasub.aprovider;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;
import com.tj.tjmediasub.view.NineGridLayout;

import java.util.List;

public class MediaMyLamItemProviderNormal extends BaseItemProvider<MediaMyLamEntitytem> {


    private OnClickMediaPlayListener onClickMediaPlayListener;

    public MediaMyLamItemProviderNormal(OnClickMediaPlayListener onClickMediaPlayListener) {
        this.onClickMediaPlayListener = onClickMediaPlayListener;
    }

    @Override
    public int getItemViewType() {

        // The view type is the enum constant's ordinal, so reordering the ViewType constants
        // changes this number.
        return MediaMyLamEntitytem.ViewType.Normal.ordinal();
    }

    @Override
    public int getLayoutId() {

        return R.layout.tjmedia_my_meassage_item;
    }

    @Override
    public void convert(BaseViewHolder helper, MediaMyLamEntitytem data) {

        GlideUtils.loadCircleImage(helper.getView(R.id.media_image), data.getMemberResourceUrl(), R.mipmap.tjmedia_portrait_blue_small);
        helper.setText(R.id.tv_name, data.getMemberNickname());
        helper.setText(R.id.tv_time, data.getCreatedTime());
        //内容
        helper.setText(R.id.tv_problem, data.getLeaveWord());
        //isOpen
        JTextView isOpenText = helper.getView(R.id.tv_isOpen);
        // Only an isOpen value of exactly 1 shows the open icon; 0 or any other code shows the
        // closed one.
        boolean isPublic = data.getIsOpen()==1;
        Drawable isPublicDrawable = isPublic ?getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_open) :getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_close);
        isOpenText.setBackground(isPublicDrawable);
        //留言处理状态
        TextView replyState = helper.getView(R.id.tv_reply_state);
        // Only status 1 counts as replied, and that one flag picks the label text, background and
        // text colour together, so the three always match.
        boolean isReply = data.getStatus()==1;
        replyState.setText(isReply ? getContext().getResources().getString(R.string.tjmediasub_reply_text) : getContext().getResources().getString(R.string.tjmediasub_noreply_text));

        Drawable replyStateBg = isReply ?getContext().getResources().getDrawable(R.drawable.tjmedia_message_reply) : getContext().getResources().getDrawable(R.drawable.tjmedia_message_no_reply);
        replyState.setBackground(replyStateBg);
        int replyStateColor = isReply ? getContext().getResources().getColor(R.color.tjmediasub_reply_state_blue) : getContext().getResources().getColor(R.color.tjmediasub_reply_state_yellow);
        replyState.setTextColor(replyStateColor);


        //媒体号头像
        GlideUtils.loadCircleImage(helper.getView(R.id.medialogo_image), data.getLconResourceUrl());
        //媒体号名字
        helper.setText(R.id.tv_reply_gf, data.getFreChannelName());
        //回复内容
        String reply = data.getReply();
        // A null or empty reply hides the reply block, but its logo, channel name and time are
        // still bound inside it, so they are only out of view.
        helper.getView(R.id.rel_reply).setVisibility(!TextUtils.isEmpty(reply)?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_reply_content, reply);
        //回复时间
        helper.setText(R.id.tv_reply_time, data.getModifiedTime());

        NineGridLayout gridLayout = helper.getView(R.id.layout_nine_grid);
        LinearLayout llNineContainer = helper.getView(R.id.ll_nine_container);
        List<MediaMyLamEntitytem.PictureListBean> pictureListBeans = data.getPictureList();
        // A null or empty picture list hides the whole grid container; otherwise the grid is given
        // this row's URLs, which replaces whatever a recycled row showed before.
        if (pictureListBeans != null && pictureListBeans.size() > 0) {
            llNineContainer.setVisibility(View.VISIBLE);
            gridLayout.setUrlList(pictureListBeans);
        } else {
            llNineContainer.setVisibility(View.GONE);
        }
        //视频
        RelativeLayout playLayout = helper.getView(R.id.rl_video);
        final ImageView ivVideo = helper.getView(R.id.iv_video);
        // A video item hides the grid and shows the cover even when it also has pictures. The grid
        // container keeps the visibility set by the picture check above.
        if (data.isIsExistStream()) {//是视频
            playLayout.setVisibility(View.VISIBLE);
            gridLayout.setVisibility(View.GONE);
            //设置视频封面尺寸和图片
            MediaMyLamEntitytem.StreamInfoBean videoInfo = data.getStreamInfo();
            // Width greater than height caps the cover at 200 by 150, and any other shape at 150
            // by 200, so a 720 by 720 video takes the second branch. getStreamInfo is read without
            // a null check whenever isIsExistStream is true.
            if (videoInfo.getVideoWidth() > videoInfo.getVideoHeight()) {
                ivVideo.setMaxWidth(200);
                ivVideo.setMaxHeight(150);
                GlideUtils.loaderHanldeRoundImage(data.getStreamInfo().getSamplePicUrl(), ivVideo);
            } else {
                ivVideo.setMaxWidth(150);
                ivVideo.setMaxHeight(200);
                GlideUtils.loaderHanldeRoundImage(data.getStreamInfo().getSamplePicUrl(), ivVideo);
            }
        } else {
            //照片
            playLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);

        }
        // The video tap forwards this row's data; nothing is sent when the constructor was given a
        // null listener. Set on each bind, so a recycled row plays its own item's video.
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMediaPlayListener != null)
                    onClickMediaPlayListener.onItemClickMediaPlay(data);
            }
        });

    }
}
