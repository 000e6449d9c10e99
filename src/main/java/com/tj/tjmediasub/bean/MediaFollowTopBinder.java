/*
 * Binds the header of the follow page. It sets the title and toggles the login prompt and the
 * "more" link from the bean's flags. It fills a horizontal RecyclerView with the subscribed
 * accounts, and a tap on one passes that account's id to detailListener. The "all", login and
 * "more" views forward to the three methods of moreLoginListener.
 */
package com.tj.tjmediasub.bean;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaFollowChannelAdapter;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaMoreLoginListener;

/**
 * 关注页表头：标题和“全部”、媒体号横排（点开详情）、未登录时的登录提示、登录后的“更多媒体号”
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaTopFollowBean> {

    private final OnClickMediaDetailListener detailListener;
    private final OnClickMediaMoreLoginListener moreLoginListener;

    public MediaFollowTopBinder(OnClickMediaDetailListener detailListener, OnClickMediaMoreLoginListener moreLoginListener) {
        this.detailListener = detailListener;
        this.moreLoginListener = moreLoginListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_item_follow_top;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaTopFollowBean data) {
        holder.setText(R.id.tv_follow_title, data.getTitle());
        // setGone hides the view when passed true, so the flag is negated: showFollowLogin true
        // keeps the login block visible.
        holder.setGone(R.id.ll_follow_login, !data.isShowFollowLogin());
        holder.setGone(R.id.tv_follow_more, !data.isShowFollowMore());

        RecyclerView rv = holder.getView(R.id.rv_follow_channels);
        // A new layout manager and adapter are created on every bind. A rebind with a new bean
        // therefore always shows that bean's list.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The bean's list is passed straight in, with no copy. Changing mySubList later changes
        // what this adapter shows.
        final MediaFollowChannelAdapter adapter = new MediaFollowChannelAdapter(data.getMySubList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // Looks up the item through the adapter captured here, not the generic parameter,
                // and sends its ListBean id as the account id.
                detailListener.onItemClickMediaDetail(adapter.getItem(position).getId());
            }
        });
        rv.setAdapter(adapter);

        holder.getView(R.id.tv_follow_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" link is routed to onItemClickMediaMySubMore, not onItemClickMediaMore.
                moreLoginListener.onItemClickMediaMySubMore();
            }
        });
        holder.getView(R.id.btn_follow_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLoginListener.onItemClickLogin();
            }
        });
        holder.getView(R.id.tv_follow_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLoginListener.onItemClickMediaMore();
            }
        });
    }
}
