/*
 * One list of the user's own published items, filtered by a content-type code. The type arrives in
 * the fragment arguments and is read in initEventAndData before the first request. Every request,
 * first load, refresh or load-more, sends the media id from MediaStateManager, the shared page and
 * that type. The response is parsed and handed, with the page, adapter and accumulated list, to
 * SmartRefreshHelp.showListData to be applied.
 */
package com.tj.tjmediasub.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaPersonalNewsListAdapter;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.manager.MediaStateManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的媒体状态 - 审核通过页面 - 个人稿件 - 内容列表
 */
public class MediaPersonalNewsListFragment extends JBaseFragment
{
    /**
     * Type codes sent to the API as the filter; they are not consecutive (0, 5, 9, 6), so they
     * must be passed as-is, not used as tab indexes.
     */
    public static final int MEDIA_TYPE_ALL = 0; // 全部
    public static final int MEDIA_TYPE_NEWS = 5; // 文章
    public static final int MEDIA_TYPE_VIDEO = 9; // 视频
    public static final int MEDIA_TYPE_PICTURE = 6; // 图片

    private SmartRefreshView mRefreshView;
    private MediaPersonalNewsListAdapter mContentAdapter;
    private List<RainbowBean> mContentList = new ArrayList<>();
    /**
     * Page cursor reset by refresh and advanced by load-more before each request, then read by
     * showListData to decide how the result is applied.
     */
    private Page mPage = new Page();

    private int mCurrentType = MEDIA_TYPE_ALL; // 默认显示全部

    public static MediaPersonalNewsListFragment newInstance(int mediaType)
    {
        MediaPersonalNewsListFragment fragment = new MediaPersonalNewsListFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initEventAndData, or every tab falls back to showing
        // all types.
        bundle.putInt("key_media_type", mediaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tjmedia_fragment_media_personal_news_list;
    }

    @Override
    protected void initEventAndData()
    {
        if (getArguments() != null)
        {
            // Missing arguments or a missing key both leave the default, showing all types.
            mCurrentType = getArguments().getInt("key_media_type", MEDIA_TYPE_ALL);
        }
        initView();
        requestData();
    }

    private void initView()
    {
        mRefreshView = findViewById(R.id.media_personal_news_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshView.setLayoutManager(manager);
        mRefreshView.setOnRefreshListener(new SmartRefreshView. RefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                mPage.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                mPage.nextPage();
                requestData();
            }
        });

        // The adapter is built with mContentList, the same list later passed to showListData along
        // with each response.
        mContentAdapter = new MediaPersonalNewsListAdapter(getContext(), mContentList);
        mRefreshView.setAdapter(mContentAdapter);
    }

    /**
     * 按当前类型请求个人稿件列表，类型：0 = 全部; 5 = 文章; 6 = 图片; 9 = 视频
     */
    private void requestData()
    {
        // The media id is read at request time, so each page uses the manager's current value.
        int selfId = MediaStateManager.getInstance().getMineMediaId();
        MediaSubApi.getMediaPersonalNewsList(selfId, mPage, mCurrentType, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String json)
            {
                List<RainbowBean> list = MediaSubJsonParser.getSelfContentList(json);
                SmartRefreshHelp.showListData(mRefreshView, mPage, mContentAdapter, list, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // On error the network-error view is shown; onFinished then hides loading and
                // stops the indicators as well.
                mRefreshView.showNetError();
                mRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex)
            {
                mRefreshView.hideLoading();
                mRefreshView.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished()
            {
                // Runs after every outcome, so the success path does not need to stop the
                // indicators itself.
                mRefreshView.hideLoading();
                mRefreshView.finishRefreshAndLoadMore();
            }
        });
    }
}
