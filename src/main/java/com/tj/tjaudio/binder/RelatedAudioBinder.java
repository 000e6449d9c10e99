/*
 * Binds an AudioDetailRelatedBean row with cover, title, duration and play count. Clicks go to the
 * listener given at construction, so the hosting screen decides what a tap does.
 */
package com.tj.tjaudio.binder;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 音频栏目里的一期：封面、标题、时长、播放次数，点击交给 RelatedAudioListener
 */
public class RelatedAudioBinder extends QuickItemBinder<AudioDetailRelatedBean> {
    /**
     * May be null; a click is then ignored.
     */
    private RelatedAudioListener listener;

    public RelatedAudioBinder(RelatedAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_related_audio;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioDetailRelatedBean data) {
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_duration, data.getDuration());
        // Example: a playCount of 1024 shows as "1024次播放".
        holder.setText(R.id.tv_play_count, data.getPlayCount() + "次播放");
        GlideUtils.loaderRoundImage(data.getImgUrl(), holder.getView(R.id.iv_cover), 4);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, AudioDetailRelatedBean data, int position) {
        if (listener != null) {
            listener.onClickRelatedAudioListener(data);
        }
    }
}
