/*
 * Episode cell showing a rounded cover, the duration and the title; a tap opens full-screen
 * playback through the video provider wrapper.
 */
package com.tj.tjvideo.binders;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

/**
 * 一期视频的格子：封面、时长、标题，点开全屏播放
 */
public class RelatedVideoBinder extends QuickItemBinder<RelatedVideoBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_related_video;
    }

    @Override
    public void convert(BaseViewHolder holder, RelatedVideoBean data) {
        GlideUtils.loaderRoundImage(data.getImgUrl(), holder.getView(R.id.iv_cover), 4);
        holder.setText(R.id.tv_duration, data.getDuration());
        holder.setText(R.id.tv_title, data.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, RelatedVideoBean data, int position) {
        // Goes through TJVideoProviderImplWrap rather than calling the activity directly. In this
        // module, TJVideoProviderImpl forwards the same six values to PlayGSYVideoActivity.launch.
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(getContext(), data.getTitle(), data.getPlayUrl(),
                data.getImgUrl(), data.getVideoWidth(), data.getVideoHeight());
    }
}
