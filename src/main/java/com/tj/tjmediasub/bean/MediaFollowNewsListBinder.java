/*
 * Binds one row of the follow feed: a media account header plus its newest content items. The
 * header click passes freChannelId to detailListener. The content list is converted by
 * MediaSubJsonParser into RainbowBean rows, which are inflated into a LinearLayout. Clicking a
 * content row first opens it through TJAppProviderImplWrap and then tells newsDetailListener,
 * passing the whole account bean.
 */
package com.tj.tjmediasub.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;

import java.util.List;

/**
 * 一个媒体号和它最新的内容：点媒体号头部打开详情，点一条内容直接打开该内容并告知监听
 */
public class MediaFollowNewsListBinder extends QuickItemBinder<MediaNewestListBean> {

    /**
     * Called with the account id when the header area is clicked.
     */
    private final OnClickMediaDetailListener detailListener;
    /**
     * Called after a content item has been opened, with the account the item belongs to.
     */
    private final OnClickMediaNewsDetailListener newsDetailListener;

    public MediaFollowNewsListBinder(OnClickMediaDetailListener detailListener, OnClickMediaNewsDetailListener newsDetailListener) {
        this.detailListener = detailListener;
        this.newsDetailListener = newsDetailListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_item_follow_news;
    }

    @Override
    public void convert(BaseViewHolder holder, final MediaNewestListBean data) {
        GlideUtils.loadCircleImage(holder.getView(R.id.iv_media_logo), data.getImgUrl());
        holder.setText(R.id.tv_media_name, data.getFreChannelName());
        // The listener is set again on every bind, so it always captures the bean currently shown
        // in this recycled holder.
        holder.getView(R.id.rl_media_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailListener.onItemClickMediaDetail(data.getFreChannelId());
            }
        });

        LinearLayout contents = holder.getView(R.id.ll_media_contents);
        // Holders are recycled. Without this line, rows from the previously bound account would
        // stay and the new rows would be added after them.
        contents.removeAllViews();
        // Converts the raw content list into RainbowBean so that rows and the open-content call
        // share one model.
        List<RainbowBean> beans = MediaSubJsonParser.getNewsContentListBinder(data.getContentList());
        // On a null result the header stays and the content area is left empty.
        if (beans == null) {
            return;
        }
        for (final RainbowBean bean : beans) {
            // Inflates with attachToRoot false so the row gets the container's layout params and
            // is added explicitly below.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.tjmedia_item_follow_news_content, contents, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(bean.getTitle());
            ((TextView) row.findViewById(R.id.tv_time)).setText(bean.getTime());
            ImageView pic = row.findViewById(R.id.iv_photo);
            // Only the first image is shown, with 4 as the corner radius. With no images the
            // picture is hidden. Each row is freshly inflated, so a row hidden earlier is never
            // reused.
            if (bean.getImgList() != null && !bean.getImgList().isEmpty()) {
                GlideUtils.loaderRoundImage(bean.getImgList().get(0), pic, 4);
            } else {
                pic.setVisibility(View.GONE);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content opens here before the listener runs, so the listener must not
                    // open it again.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(getContext(), bean);
                    newsDetailListener.onItemClickMediaNewsDetail(data);
                }
            });
            contents.addView(row);
        }
    }
}
