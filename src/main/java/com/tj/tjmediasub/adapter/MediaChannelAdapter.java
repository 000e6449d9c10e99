/*
 * Channel list adapter used by the more-channels and my-subscriptions screens. Tapping a row opens
 * MediaDetailActivity with the item id. Tapping the subscribe label checks login, then hands the
 * channel id to MediaSubHandler.isSubscribe. If the callback reports success, the bean's status is
 * updated, the list is redrawn, and REFRESH_MEDIA_SUB_FOLLOW is posted with the id so other
 * screens can update.
 */
package com.tj.tjmediasub.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.MediaDetailActivity;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;

import java.util.List;

/**
 * 媒体号列表（更多媒体号、搜索、我的订阅）：点一行打开详情，点订阅按钮切换订阅（未登录先去登录）
 */
public class MediaChannelAdapter extends BaseQuickAdapter<MediaSelfFreChannelBean, BaseViewHolder> {

    public MediaChannelAdapter(List<MediaSelfFreChannelBean> list) {
        super(R.layout.tjmedia_item_media_channel, list);
        // The child listener below fires only for view ids registered here.
        addChildClickViewIds(R.id.tv_channel_subscribe);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MediaDetailActivity.launch(getContext(), getItem(position).getId());
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Guests are sent to login and the subscription state is left untouched.
                if (!User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(getContext());
                    return;
                }
                // The bean is captured before the asynchronous call, so the callback updates this
                // object directly rather than looking it up again by position.
                final MediaSelfFreChannelBean bean = getItem(position);
                MediaSubHandler.isSubscribe(bean.getId(), new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSubscribed, int subscribeState) {
                        // Only a true result changes anything, and subscribeState becomes the
                        // bean's new status. A false result leaves the row as it was.
                        if (isSubscribed) {
                            bean.setSubscribeStatus(subscribeState);
                            notifyDataSetChanged();
                            // The id is posted as a String, so id 42 is sent as "42"; observers
                            // must parse it back.
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).post("" + bean.getId());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaSelfFreChannelBean item) {
        GlideUtils.loadCircleImage(holder.getView(R.id.iv_channel_logo), item.getImgUrl());
        holder.setText(R.id.tv_channel_name, item.getName());
        holder.setText(R.id.tv_channel_intro, item.getIntro());
        // Status 1 shows "已订阅"; any other value shows "+ 订阅".
        holder.setText(R.id.tv_channel_subscribe, item.getSubscribeStatus() == 1 ? "已订阅" : "+ 订阅");
    }
}
