/*
 * Paged list of the current user's messages, loaded with the user's member id. initEventAndData
 * registers the refresh listeners first, then checks login. A guest gets the no-data view and the
 * login screen, and no initial request is made. Each load, whether first, refresh or load-more,
 * goes through loadData with the shared page cursor. The adapter receives this activity as its
 * play listener, so tapping an item's media opens the video player with that item's stream data.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的留言：当前用户给各媒体号的留言（公开和不公开的）及回复；未登录先去登录
 */
public class MediaMyLamActivity extends JBaseActivity implements OnClickMediaPlayListener {

    private SmartRefreshView mRefreshView;
    private MediaMyLamAdapter mAdapter;
    private final List<MediaMyLamEntitytem> mList = new ArrayList<>();
    /**
     * Paging cursor shared by the initial load, refresh and load-more; refresh resets it and
     * load-more advances it.
     */
    private final Page page = new Page();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MediaMyLamActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("我的留言");
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MediaMyLamAdapter(mList, this);
        mRefreshView.setAdapter(mAdapter);
        // Registered before the login check, so the pull-to-refresh gesture stays wired even when
        // no initial load is made.
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor before requesting, so the callback receives the page it
                // asked for.
                page.nextPage();
                loadData();
            }
        });
        // Guests see no data and are sent to login. Returning here skips the initial request.
        if (!User.isAlreadyLogined()) {
            mRefreshView.showNoData();
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        mRefreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // The map is rebuilt on every call, so it always uses the current user id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", User.getInstance().getUserId());
        // Results are parsed by listSelfMediaMessages and handed to ListCallback, together with
        // the same page, adapter and list the refresh listeners use.
        MediaSubApi.listSelfMediaMessages(map, page, new SmartRefreshHelp.ListCallback(mRefreshView, page, mAdapter, mList) {
            @Override
            protected List parse(String result) {
                return MediaSubJsonParser.listSelfMediaMessages(result);
            }
        });
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem entitytem) {
        // Uses the item's channel name as the title, and the play URL, preview picture and video
        // width and height from its stream info. The item must carry stream info.
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(mContext, entitytem.getFreChannelName(),
                entitytem.getStreamInfo().getStreamPlayUrl(), entitytem.getStreamInfo().getSamplePicUrl(),
                entitytem.getStreamInfo().getVideoWidth(), entitytem.getStreamInfo().getVideoHeight());
    }
}
