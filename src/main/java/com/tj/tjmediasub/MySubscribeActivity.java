/*
 * Lists every channel the user subscribes to in a single request with no paging. loadData runs at
 * start, on pull-to-refresh, and whenever a login-state event is posted on LiveEventBus. A
 * successful load replaces the whole list, and a failed one shows the error state. onFinished
 * passes the final list to SmartRefreshHelp.finishRefresh after either outcome. Rows use
 * MediaChannelAdapter, so tapping a subscribe button is handled there.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjmediasub.adapter.MediaChannelAdapter;
import com.tj.tjmediasub.bean.MediaFollowSubBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅：当前用户订阅的媒体号（未登录时为空），可在列表里取消订阅
 */
public class MySubscribeActivity extends JBaseActivity {

    private SmartRefreshView mRefreshView;
    private MediaChannelAdapter mAdapter;
    private final List<MediaSelfFreChannelBean> mList = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MySubscribeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("我的订阅");
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MediaChannelAdapter(mList);
        mRefreshView.setAdapter(mAdapter);
        // getMySubscribeSelfMedia takes no page, so load-more is switched off and onLoadMore does
        // nothing.
        mRefreshView.setLoadMoreEnabled(false);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Bound to this activity's lifecycle. Any login or logout event reloads the list, so it
        // matches the current account.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                loadData();
            }
        });
        mRefreshView.showLoading();
        loadData();
    }

    private void loadData() {
        MediaSubApi.getMySubscribeSelfMedia(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The parsed MediaFollowSubBean items are added to a MediaSelfFreChannelBean list,
                // so MediaFollowSubBean must be a subtype of it.
                List<MediaFollowSubBean> list = MediaSubJsonParser.getListMediaFollowSub(result);
                // Clearing first makes every load replace the list. A null parse leaves it empty.
                mList.clear();
                if (list != null) {
                    mList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the view state changes; rows from a previous load stay in mList.
                mRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the refresh indicator and empty state are
                // settled either way.
                SmartRefreshHelp.finishRefresh(mRefreshView, mList);
            }
        });
    }
}
