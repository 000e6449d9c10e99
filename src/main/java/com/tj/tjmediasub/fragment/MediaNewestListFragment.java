/*
 * Paged list of the newest media news, rendered through a BaseBinderAdapter inside a
 * SmartRefreshView. The first load, pull-to-refresh and load-more all go through
 * listNewGroupBySmfcId and share one Page object. Refresh resets the page and load-more advances
 * it before the request, and the success handler checks page.isFirstPage to decide between
 * replacing and appending mContentList. Tapping a media item opens its detail screen through
 * TJMediaSubProviderImplWrap.
 */
package com.tj.tjmediasub.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaFollowNewsListBinder;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaNewestListFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaNewsDetailListener
{
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;

    private List<MediaNewestListBean> mContentList = new ArrayList<>();
    /**
     * Page cursor shared by the refresh listeners, which change it, and the response handler,
     * which reads it; 20 is passed to the Page constructor.
     */
    private Page page = new Page(20);

    public static MediaNewestListFragment newInstance(int id)
    {
        return new MediaNewestListFragment();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tjmedia_fragment_sub_newslist;
    }

    @Override
    protected void initEventAndData()
    {
        initview();
        initEvent();
        // Full-screen loading is shown only for the first load; pull and load-more use the refresh
        // layout's own indicators.
        mRefreshLayout.showLoading();
        listNewGroupBySmfcId();
    }

    private void initview()
    {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();

        // One binder type is registered for MediaNewestListBean, and the fragment is passed as
        // both click listeners.
        mAdapter.addItemBinder(MediaNewestListBean.class, new MediaFollowNewsListBinder(this, this));

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent()
    {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Page is reset before requesting so the success handler treats the result as a
                // first page and replaces the list.
                page.setFirstPage();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Page is advanced before requesting, so the response is appended to what is
                // already shown.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });
    }

    private void listNewGroupBySmfcId()
    {
        MediaSubApi.listNewGroupBySmfcId(page, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String json)
            {
                List<MediaNewestListBean> tempList = MediaSubJsonParser.getListMediaNewest(json);
                // First page: an empty or null result shows the no-data view, otherwise the list
                // is replaced, so 15 items give 15 rows. Later pages: an empty result marks no
                // more data, otherwise items are appended, so 20 items plus another 20 give 40
                // rows.
                if (page.isFirstPage())
                {
                    if (tempList == null || tempList.size() == 0)
                    {
                        mRefreshLayout.showNoData();
                    } else
                    {
                        mContentList.clear();
                        mContentList.addAll(tempList);
                        mRefreshLayout.hideLoading();
                    }
                } else
                {
                    if (tempList == null || tempList.size() == 0)
                    {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else
                    {
                        mContentList.addAll(tempList);
                    }
                    mRefreshLayout.hideLoading();
                }
                // The full accumulated list is handed to the adapter on every success, whether the
                // page was replaced or appended.
                mAdapter.setList(mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                // On failure the error view is shown, both refresh indicators are stopped and the
                // loading layer is hidden.
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex)
            {
                mRefreshLayout.finishRefreshAndLoadMore();
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onFinished()
            {
                // Runs after success, error or cancel, so the pull and load-more indicators always
                // stop.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    /**
     * 点击打开媒体详情
     */
    @Override
    public void onItemClickMediaDetail(int freChannelId)
    {
        // Passes the tapped item's channel id straight to the media detail launcher.
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, freChannelId);
    }

    /**
     * 点击新闻条目
     *
     * @param mediaNews 媒体新闻对象
     */
    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean mediaNews)
    {
    }
}
