/*
 * Holds a growing list of Content items and draws each one as either a normal row or a video row,
 * chosen by whether the item is a video. Normal rows reuse the search-result layout and may hide
 * their thumbnail, depending on the image URL and the column template style. Video rows have share
 * and like buttons, and both send clicks to one shared listener, which finds the row's Content in
 * the button tag. The same list also answers the divider decoration.
 */
package com.melrelor.sanyadailys.ui.news.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.view.HorizontalDividerItemDecoration;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻列表：普通内容一行（标题、来源时间、右侧小图）；视频一行大图，带分享和点赞按钮，
 * 按钮的 tag 是该条内容，点击交给 setVideoOnClistener 的监听。视频行下不画分隔线。
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HorizontalDividerItemDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder checks.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_VIDEO = 1;

    private Activity activity;
    /**
     * The adapter owns this list. clear and addContents change it without notifying, so callers
     * have to refresh the RecyclerView themselves.
     */
    private List<Content> contents = new ArrayList<>();
    private View.OnClickListener videoOnClistener;
    private ColumnTemplateStyleData templateStyle;

    public NewsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attached to both buttons of each video row bound from now on. Rows that are already bound
     * keep their old listener until they are bound again.
     */
    public void setVideoOnClistener(View.OnClickListener videoOnClistener) {
        this.videoOnClistener = videoOnClistener;
    }

    /**
     * Read only while binding normal rows. A style string equal to "0" hides the thumbnail on
     * every normal row.
     */
    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        this.templateStyle = templateStyle;
    }

    public Content getItem(int position) {
        // A position outside the list returns null instead of throwing, and shouldHideDivider
        // relies on that.
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    public void clear() {
        contents.clear();
    }

    public void addContents(List<Content> list) {
        // A null list is ignored, and duplicate items are appended as they are.
        if (list != null) contents.addAll(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than VIDEO, including null, gets the normal row.
        return contents.get(position).getTypeContent() == TypeContent.VIDEO ? TYPE_VIDEO : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_VIDEO) {
            return new VideoHolder(inflater.inflate(R.layout.item_news_video, parent, false));
        }
        return new NormalHolder(inflater.inflate(R.layout.item_search_result_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = contents.get(position);
        // Branches on the holder's class rather than the view type. The two always agree, because
        // onCreateViewHolder builds the holder from the same video test.
        if (holder instanceof VideoHolder) {
            VideoHolder h = (VideoHolder) holder;
            h.title.setText(content.getTitle());
            GlideUtils.loadImage(h.image, content.getImgUrl());
            // The like button shows the content's top count as its text.
            h.zan.setText(String.valueOf(content.getTopCount()));
            // Tags are set again on every bind, so a recycled holder's buttons point at the
            // current item and not at the one it showed before.
            h.share.setTag(content);
            h.zan.setTag(content);
            h.share.setOnClickListener(videoOnClistener);
            h.zan.setOnClickListener(videoOnClistener);
        } else {
            NormalHolder h = (NormalHolder) holder;
            h.title.setText(content.getTitle());
            // Two spaces follow the source only when a source is present. Source X with time T
            // reads "X  T", and with no source the line is just "T".
            h.info.setText((TextUtils.isEmpty(content.getSource()) ? "" : content.getSource() + "  ") + content.getPublishTime());
            // The thumbnail is hidden when there is no URL or the style is "0". A null template
            // style never hides it by itself.
            boolean noImage = TextUtils.isEmpty(content.getImgUrl())
                    || (templateStyle != null && "0".equals(templateStyle.getStyle()));
            // Visibility is set on every bind, because a recycled row may have hidden its image
            // for an earlier item.
            h.image.setVisibility(noImage ? View.GONE : View.VISIBLE);
            if (!noImage) GlideUtils.loadImage(h.image, content.getImgUrl());
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        Content content = getItem(position);
        // Positions past the end of the list also hide the divider, because getItem returns null
        // for them.
        return content == null || content.getTypeContent() == TypeContent.VIDEO;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 15;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 15;
    }

    /**
     * Views of the shared search-result row, looked up once for each holder.
     */
    static class NormalHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;
        ImageView image;

        NormalHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            info = itemView.findViewById(R.id.item_info);
            image = itemView.findViewById(R.id.item_image);
        }
    }

    /**
     * share and zan are TextViews used as buttons, and zan also carries the count.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        TextView share;
        TextView zan;

        VideoHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            image = itemView.findViewById(R.id.item_image);
            share = itemView.findViewById(R.id.video_share);
            zan = itemView.findViewById(R.id.video_zan);
        }
    }
}
