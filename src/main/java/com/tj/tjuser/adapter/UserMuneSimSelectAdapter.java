/*
 * Adapter for a grid of menu entries: the owner hands it a list and a click listener, then each
 * row shows a title and an icon. The icon comes from a local resource id when that id is positive,
 * otherwise from an image URL loaded through GlideUtils. Clicks reach the listener with the
 * holder's adapter position, and getItem turns that position back into a bean.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.listeners.MyOnItemClickListener;

import java.util.List;

public class UserMuneSimSelectAdapter extends RecyclerView.Adapter<UserMuneSimSelectAdapter.MyViewHolder> {

    /**
     * Passed into each holder when it is created, so setListener must be called before holders are
     * created for their clicks to be reported.
     */
    private MyOnItemClickListener listener;

    private List<UserMuneSelectBean> userMuneSelectBeanList;

    private Context context;

    public UserMuneSimSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without copying or notifying; while it is null the adapter reports zero
     * items and binds nothing.
     */
    public void setUserMuneSelectBeanList(List<UserMuneSelectBean> userMuneSelectBeanList) {
        this.userMuneSelectBeanList = userMuneSelectBeanList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(
                R.layout.tjuser_mine_sim_mune_hview_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        if(userMuneSelectBeanList != null) {
            UserMuneSelectBean bean = userMuneSelectBeanList.get(position);
            viewHolder.tvTitle.setText(bean.getTitle());
            int resIdMipmap = bean.getResIdByMipmap();
            // A resource id of 0 or the bean default of -1 falls through to the URL; if the URL is
            // also empty, the image view keeps whatever it showed before.
            if(resIdMipmap > 0) {
                viewHolder.ivIcon.setImageResource(resIdMipmap);
            } else {
                if(!TextUtils.isEmpty(bean.getImageResUrl())) {
                    GlideUtils.loadImage(viewHolder.ivIcon, bean.getImageResUrl());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return userMuneSelectBeanList != null ? userMuneSelectBeanList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView ivIcon;
        MyOnItemClickListener myOnItemClickListener;
        public MyViewHolder(View itemView, MyOnItemClickListener listener) {
            super(itemView);
            myOnItemClickListener = listener;
            tvTitle = itemView.findViewById(R.id.tv_userhtitle);
            ivIcon = itemView.findViewById(R.id.ic_userhicon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(myOnItemClickListener != null) {
                int pos = getAdapterPosition();
                myOnItemClickListener.onItemClick(view, pos);
            }
        }
    }

    /**
     * Returns null when the list is null or empty; otherwise defers to List.get, so a position
     * outside the list throws.
     */
    public UserMuneSelectBean getItem(int pos) {
        if(userMuneSelectBeanList != null && userMuneSelectBeanList.size() > 0) {
            return userMuneSelectBeanList.get(pos);
        }
        return null;
    }
}
