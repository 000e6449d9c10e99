/*
 * Shows MediaSelfCategoryBean entries as single-title rows. Each bean's isCheck flag picks the
 * title color: the skin theme color when set, black otherwise. Row taps are passed, with their
 * position, to an optional MyOnItemClickListener. The selection state lives in the beans
 * themselves, so a caller that changes it must notify the adapter before rows recolor.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MediaSelfCategoryBean> mList;
    private MyOnItemClickListener mOnItemClickListener;
    private Context context;

    public MediaCategoryItemAdapter(Context context, List<MediaSelfCategoryBean> list) {
        this.context = context;
        this.mList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tjmedia_category_item, viewGroup, false);
        return new MediaCategoryViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position used in the click listener is the one at bind time, so list changes must be
        // followed by a notify call to keep it current.
        final MediaSelfCategoryBean mediaSelfCategoryBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener is read at click time, so setting it after rows are bound
                        // still takes effect.
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            ((MediaCategoryViewHolder) holder).onBind(mediaSelfCategoryBean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is then never asked for an item.
        return mList == null ? 0 : mList.size();
    }

    public void setmOnItemClickListener(MyOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private Context mContext;

        public MediaCategoryViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            titleView = itemView.findViewById(R.id.channel_title);
        }

        public void onBind(MediaSelfCategoryBean mediaSelfCategoryBean) {
            // Both branches set a color because holders are recycled; with only one branch, a
            // reused row could keep the theme color of a previously checked item.
            if (mediaSelfCategoryBean.isCheck()) {
                titleView.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));

            } else {
                titleView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            titleView.setText(mediaSelfCategoryBean.getName());
        }
    }
}
