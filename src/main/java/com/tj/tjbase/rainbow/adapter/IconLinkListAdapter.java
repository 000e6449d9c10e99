/*
 * RecyclerView adapter that shows icon links, each row inflated from item_icon_link_layout with a
 * title and an image loaded through Glide. A tap on a row passes its SecondaryIconBean to the
 * OnItemClickListener. The adapter keeps the list reference it is given, so getItemCount and
 * binding read that same list.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;

import java.util.ArrayList;
import java.util.List;

public class IconLinkListAdapter extends RecyclerView.Adapter {

    private List<RainbowIconLinkBean.SecondaryIconBean> mIconLinkList;
    private OnItemClickListener mOnItemClickListener;

    /**
     * A null list is swapped for an empty one, so getItemCount returns 0 instead of failing. The
     * listener may be null; taps are then ignored.
     */
    public IconLinkListAdapter(List<RainbowIconLinkBean.SecondaryIconBean> iconLinkList, OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        if (iconLinkList == null) {
            iconLinkList = new ArrayList<>();
        }
        mIconLinkList = iconLinkList;
    }

    /**
     * viewType is ignored; every row uses the same layout and holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_link_layout, parent, false);
        return new IconLinkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Since onCreateViewHolder only makes IconLinkHolder, the type check always passes for
        // holders this adapter created.
        if (holder instanceof IconLinkHolder) {
            IconLinkHolder iconLinkHolder = (IconLinkHolder) holder;
            iconLinkHolder.setData(mIconLinkList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mIconLinkList.size();
    }

    class IconLinkHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView iconImage;

        public IconLinkHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.icon_link_title);
            iconImage = itemView.findViewById(R.id.icon_link_img);
        }

        public void setData(RainbowIconLinkBean.SecondaryIconBean iconLinkBean) {
            txtTitle.setText(iconLinkBean.getColumnName());
            // fitCenter scales the image to fit inside the view, the placeholder shows while
            // loading, and dontAnimate turns off the fade-in.
            RequestOptions requestOptions = new RequestOptions().fitCenter()
                    .placeholder(R.mipmap.tjbase_default_bg_round_1_1_480_480).dontAnimate();
            if (iconImage != null) {
                Glide.with(iconImage.getContext()).load(iconLinkBean.getImageUrl()).apply(requestOptions).into(iconImage);
            }
            // The listener is set again on each bind so a recycled row reports its current bean,
            // not the one bound before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(iconLinkBean);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RainbowIconLinkBean.SecondaryIconBean iconLinkBean);
    }
}
