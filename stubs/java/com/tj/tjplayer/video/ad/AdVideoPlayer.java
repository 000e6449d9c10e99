// Stand-in for the maker's tjplayer module (absent from the tree): the start-ad video player. It plays
// through the GSY stand-in's ad manager, shows the model's picture as cover, keeps the mute flag and has
// the "details" bar (getAdDown) the caller may hide.
package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AdVideoPlayer extends StandardGSYVideoPlayer {

    private LinearLayout adDown;
    private boolean needVolumeMute;

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        adDown = new LinearLayout(context);
        TextView more = new TextView(context);
        more.setTextColor(Color.WHITE);
        more.setText("了解详情");
        adDown.addView(more);
        addView(adDown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    @Override
    protected GSYVideoBaseManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }

    public View getAdDown() {
        return adDown;
    }

    public void setNeedVolumeMute(boolean needVolumeMute) {
        this.needVolumeMute = needVolumeMute;
    }

    public boolean isNeedVolumeMute() {
        return needVolumeMute;
    }

    public boolean setUp(AdVideoModel model) {
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(model.getPicUrl()).into(cover);
        setThumbImageView(cover);
        return setUp(model.getUrl(), false, model.getTitle());
    }
}
