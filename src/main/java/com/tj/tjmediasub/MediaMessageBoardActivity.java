/*
 * Shows a message board for one channel: a horizontal strip of labels on top and a paged,
 * pull-to-refresh list of messages below. Startup reads the channel extras, builds both lists,
 * wires the listeners, then fetches the labels. When that label request ends, the first label is
 * selected and the first message page is loaded. The page, labelId and both backing lists are
 * shared by the refresh, load-more and label-click paths. Each of those paths re-runs initData.
 * Tapping a message opens the video player for its stream.
 */
package com.tj.tjmediasub;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.adapter.MediaMyLamAdapter;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class MediaMessageBoardActivity extends JBaseActivity implements OnClickMediaPlayListener {
    private WrapToolbar wrapToolbar;
    private RecyclerView recyclerView;
    private SmartRefreshView mRefreshLayout;
    /**
     * One cursor shared by pull-to-refresh, load-more and label switches; it is rolled back
     * whenever a load fails, is cancelled or finds no network.
     */
    private Page page = new Page();
    /**
     * Falls back to 0 when the intent lacks the id extra. It is sent both as the message filter
     * and to the leave-message screen.
     */
    private int freChannelId;
    private String name = "";
    private String imageurl = "";
    public static final String Media_ID = "id";
    public static final String Media_Name = "name";
    public static final String Media_ImageUrl = "url";
    private MediaMyLamAdapter adapter;
    private List<MediaMyLamEntitytem> dataList = new ArrayList<>();
    /**
     * Mutated in place and re-rendered with notifyDataSetChanged, so the label adapter keeps
     * pointing at this same list instance.
     */
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();
    private MediaBoardLabelAdapter mediaBoardLabelAdapter;
    /**
     * Stays 0 until a label is selected. It is sent unchanged as the labelId query filter.
     */
    private int labelId;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_message_board;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, because initEvent attaches listeners to the toolbar, refresh
        // view and label adapter created there.
        initview();
        initEvent();
        // The first message load is not started here; it is triggered from the label request's
        // onFinished.
        listSelfMediaMessagesLabel();
    }

    private void initview() {
        Intent intent = getIntent();
        if (intent != null) {
            freChannelId = intent.getIntExtra(Media_ID, 0);
            name = intent.getStringExtra(Media_Name);
            imageurl = intent.getStringExtra(Media_ImageUrl);
        }
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("留言版");
        wrapToolbar.setRightText("我要留言");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextColor(getResources().getColor(R.color.tjmediasub_messageboard_blue));
        recyclerView = findViewById(R.id.recyclerview_class);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mediaBoardLabelAdapter = new MediaBoardLabelAdapter(mTagsList);
        recyclerView.setAdapter(mediaBoardLabelAdapter);

        //刷新组件
        mRefreshLayout = findViewById(R.id.srv_refresh);
        // 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        // 设置适配器
        adapter = new MediaMyLamAdapter(dataList, this);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Forwards the channel id, name and image URL taken from this screen's intent.
                TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(mContext, freChannelId, name, imageurl);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at the first page, while load-more advances one page. initData
                // reads the page in both cases.
                page.setFirstPage();

                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();

                initData();
            }
        });
        mediaBoardLabelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: every label is unchecked before the tapped one is checked.
                // With labels A, B, C and A checked, tapping position 2 leaves only C checked.
                // labelId becomes C's id, the page resets, and the list reloads.
                int size = mTagsList.size();
                for (int i = 0; i < size; i++) {
                    mTagsList.get(i).setCheck(false);
                }
                MediaTagsLabelBean labelBean = mTagsList.get(position);
                labelBean.setCheck(true);
                mediaBoardLabelAdapter.notifyDataSetChanged();
                labelId = labelBean.getId();
                page.setFirstPage();
                mRefreshLayout.showLoading();
                initData();
            }
        });
    }

    /**
     * 查询留言版标签列表
     */
    private void listSelfMediaMessagesLabel() {
        // When offline, neither labels nor messages load, since initData is only reached from this
        // request's onFinished.
        if (!Utils.isNetworkConnected(mContext)) {
            mRefreshLayout.showNetError();
            return;
        }
        mRefreshLayout.showLoading();
        MediaSubApi.listSelfMediaMessagesLabel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaTagsLabelBean> list = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                // An empty result keeps whatever labels were already shown.
                if (!list.isEmpty()) {
                    mTagsList.clear();
                    mTagsList.addAll(list);
                    mediaBoardLabelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike. If the label request
                // fails, messages still load using the current labelId.
                if (!mTagsList.isEmpty()) {
                    MediaTagsLabelBean tagsLabelBean = mTagsList.get(0);
                    tagsLabelBean.setCheck(true);
                    labelId = tagsLabelBean.getId();
                    mediaBoardLabelAdapter.notifyDataSetChanged();
                }
                // The first message page loads only after labels have settled, so the first
                // request can carry the first label's id.
                initData();
            }
        });

    }

    private void initData() {
        if (!Utils.isNetworkConnected(mContext)) {
            // Undoes the page advance from a load-more attempt, so the next try requests the same
            // page again.
            page.rollBackPage();
            mRefreshLayout.showNetError();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Only messages flagged open are requested.
        map.put("isOpen", 1);
        map.put("freChannelId", freChannelId);
        map.put("labelId", labelId);
        MediaSubApi.listSelfMediaMessages(map, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaMyLamEntitytem> list = MediaSubJsonParser.listSelfMediaMessages(result);
                // Passes the parsed list, page, adapter and backing dataList to SmartRefreshHelp,
                // which updates the shown list for this page.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, dataList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more goes back to the page it advanced from.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is handled like an error: the page goes back and the loading
                // view is hidden.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Stops both the refresh and load-more indicators, whatever the outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void onItemClickMediaPlay(MediaMyLamEntitytem entitytem) {
        // Plays the message's stream, using its play URL, preview image and video dimensions,
        // under the channel name as title.
        TJVideoProviderImplWrap.getInstance()
                .launchPlayGSYVideoActivity(mContext,
                        entitytem.getFreChannelName(),
                        entitytem.getStreamInfo().getStreamPlayUrl(),
                        entitytem.getStreamInfo().getSamplePicUrl(),
                        entitytem.getStreamInfo().getVideoWidth(),
                        entitytem.getStreamInfo().getVideoHeight());
    }

}
