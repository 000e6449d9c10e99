/*
 * Binds a video item that shows a rounded cover, its duration and a play overlay, and plays the
 * video inline through the small-video helper from getSmallVideoHelper. setItemData registers a
 * fresh cover view and the frame container with that helper under TAG and the adapter position. It
 * then wires taps: the row opens the content, the photo starts playback, the mobile-network
 * overlay buttons cancel or play, and the share icon opens a share dialog. Playback runs through
 * startListPlay, guarded by isCanMobileNetPlay and, when that refuses, a confirmation dialog. The
 * ConfigKeep allow-download flag carries that choice between calls.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 功能描述: 视频
 */

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder {

    /**
     * Tag under which this holder registers with the helper. The helper's play TAG is compared
     * with it to tell this holder type's playback apart from others at the same position.
     */
    public final static String TAG = RainbowViewHolder191.class.getSimpleName();
    private TextView tvLength;
    private View rl_video;
    private ImageView ivPhoto;
    private View rlPlay;
    private View btnPlay;

    private View tv_cancel_net;
    private View tv_play_net;
    private View rel_net_mobile_layout;
    private FrameLayout frameLayout;
    private LinearLayout llPlayer;
    private View ivShare;


    /**
     * Assigned only by the inflater constructor, after the view constructor has run. The cover
     * view, the confirm dialog and the share callbacks read it.
     */
    private Context mContext;


    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_1_1_layout, parent, false));
        mContext = parent.getContext();
    }

    public RainbowViewHolder191(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        rl_video = itemView.findViewById(R.id.rl_video);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        rlPlay = itemView.findViewById(R.id.rl_play);
        btnPlay = itemView.findViewById(R.id.rl_play_btn);
        tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
        tv_play_net = itemView.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = itemView.findViewById(R.id.fl_video_container);
        llPlayer = itemView.findViewById(R.id.ll_player);
        ivShare = itemView.findViewById(R.id.iv_share);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // The mobile-network prompt is hidden on every bind, so a reused holder does not show it
        // for a new item.
        rel_net_mobile_layout.setVisibility(View.GONE);
        String url = "";
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            url = rainbowBean.getImgList().get(0);
        }

        // A new cover view is created on every bind and handed to the helper as the player's
        // cover; ivPhoto stays as the row's own image.
        JImageView imageView = new JImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderRoundImage(url, imageView, 4);

        GlideUtils.loaderRoundImage(url, ivPhoto, 4);

        // The bean must be a RainbowVideoBean; this cast and the casts in the listeners throw
        // otherwise.
        tvLength.setText(((RainbowVideoBean) rainbowBean).getDuration());


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });


        // 小视频播放
        rlPlay.setVisibility(View.VISIBLE);
        if (getSmallVideoHelper() != null) {
            // Registration uses the current adapter position, so the helper matches this row by
            // position together with TAG.
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), imageView, TAG, frameLayout, btnPlay);
            // If the helper is already playing this position with this TAG, the container stays
            // visible and the play overlay hidden, so a rebind does not cover the running video.
            if (getSmallVideoHelper().getPlayPosition() == getAdapterPosition() && !StringUtil.isEmpty(getSmallVideoHelper().getPlayTAG()) && getSmallVideoHelper().getPlayTAG().equals(TAG)) {
                frameLayout.setVisibility(View.VISIBLE);
                rlPlay.setVisibility(View.GONE);
            }
        }


        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without a play URL ignore taps on the photo, and playback also needs both
                // the helper and its builder.
                if (TextUtils.isEmpty(((RainbowVideoBean) rainbowBean).getPlayUrl()))
                    return;
                if (getSmallVideoHelper() != null && getGsySmallVideoHelperBuilder() != null) {
                    if (!isCanMobileNetPlay()) {
                        confirmStartPlay(rainbowBean);
                        return;
                    }
                    startListPlay((RainbowVideoBean) rainbowBean);
                }
            }
        });

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_net_mobile_layout.setVisibility(View.GONE);
                // Cancelling sets the allow-download flag to true. On the next tap over a mobile
                // network, isCanMobileNetPlay then returns false and the confirmation dialog
                // appears.
                ConfigKeep.setAllowDownload(true);
            }
        });

        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getContext() instanceof Activity) {
                    initShare((Activity) v.getContext(), rainbowBean);
                }
            }
        });

    }


    /**
     * Order matters here. The play position and TAG are recorded before notifyDataSetChanged, so
     * when every row rebinds through setItemData, only this row keeps its container shown and its
     * overlay hidden. The URL is set on the builder before startPlay is called.
     */
    private void startListPlay(RainbowVideoBean rainbowBean) {
        // Clearing the flag means later taps start playback without the mobile-network prompt
        // until the cancel button sets it again.
        ConfigKeep.setAllowDownload(false);
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();
        getGsySmallVideoHelperBuilder().setUrl(rainbowBean.getPlayUrl());
        getSmallVideoHelper().startPlay();
    }

    /**
     * Decides whether playback may start without asking. With the flag false, it returns true.
     * With the flag true on a MOBILE network, it returns false and leaves the overlay as it is.
     * With the flag true on any other network type, it returns true. Every true result also hides
     * the mobile-network overlay.
     */
    public boolean isCanMobileNetPlay() {
        final boolean isAllowDownload = ConfigKeep.isAllowDownload(false);
        final NetworkType networkType = Utils.getNetworkType(itemView.getContext());
        if (!isAllowDownload) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        } else if (networkType == NetworkType.MOBILE){
            return false;
        } else {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        }
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }


    private void confirmStartPlay(final RainbowBean rainbowBean) {
        // Only the confirm button starts playback, and its which argument is ignored.
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                startListPlay((RainbowVideoBean) rainbowBean);
            }
        });
    }

    /**
     * A null bean shows no dialog. The first image, or an empty string when there is none, is used
     * for both the dialog and the news card.
     */
    private void initShare(Activity activity, final RainbowBean rainbowBean) {
        if (rainbowBean == null) {
            return;
        }
        String imgurl = "";

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            imgurl = rainbowBean.getImgList().get(0);
        }

        final String imgUrl = imgurl;

        DialogShare dialogShare = new DialogShare(activity, new ShareUtilCustomMeanCallBack() {
            @Override
            public void customMenu(ShareEnum shareEnum) {
                // Only NEWS_CARD is handled, and any other custom menu entry does nothing. The
                // card receives the title, an empty second field, the time, the image and the
                // share URL.
                switch (shareEnum) {
                    case NEWS_CARD:
                        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(rainbowBean.getTitle(), "", rainbowBean.getTime(), imgUrl, rainbowBean.getShareUrl()));
                        break;
                }
            }

            @Override
            public void shareSuccess() {
                ToastTools.showToast(mContext, "分享成功");
            }

            @Override
            public void shareFailed() {
                ToastTools.showToast(mContext, "分享失败");
            }

            @Override
            public void shareCancel() {
                ToastTools.showToast(mContext, "分享取消");
            }
        });
        dialogShare.showDialog(rainbowBean.getTitle(), "", imgUrl, rainbowBean.getShareUrl());
    }

}
