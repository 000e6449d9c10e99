/*
 * Runs the same paged column list as the plain news list, but its rows are rainbow beans, and
 * pinned items become one recommend row at the top of the adapter rather than a header view. It
 * also plays videos inline through a GSYVideoHelper shared with the adapter. A scroll listener
 * records the visible range and floats the playing video into a small window when its row scrolls
 * off screen, then turns it back to normal when the row returns. Leaving the small window while
 * the row is off screen releases the player. onPause restores the window and releases every
 * player.
 */
package com.melrelor.sanyadailys.ui.news;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.ui.handler.CallbackHandle;
import com.melrelor.sanyadailys.ui.news.adapter.NewsRainbowListAdapter;
import com.melrelor.sanyadailys.utils.L;
import com.melrelor.sanyadailys.view.LoadMoreRecyclerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class NewsRainbowListFragment extends BaseFragment {
    private static final String TAG = NewsRainbowListFragment.class.getSimpleName();
    private int columnId;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;// 彩虹列表
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private NewsRainbowListAdapter adapter;
    private Page page = new Page();

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The column id is kept only in the field set here, and onViewCreated reads the field without
     * looking at arguments.
     */
    public static NewsRainbowListFragment newInstance(int columnId) {
        NewsRainbowListFragment fragment = new NewsRainbowListFragment();
        fragment.setColumnId(columnId);
        return fragment;
    }

    //视频播放 //////////////////////////////////
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * These are rewritten on every scroll and read later in onQuitSmallWidget, so they hold the
     * range seen at the last scroll.
     */
    int firstVisibleItem, lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;//视频播放使用
    //视频播放 //////////////////////////////////

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewsRainbowListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Every scroll listener already on the view is removed, so after this point only the video
        // listener added in initListSmallVideo is attached.
        recyclerView.clearOnScrollListeners();
        // This must run after the adapter is created, since initListSmallVideo hands the helper to
        // the adapter only when adapter is non-null.
        initListSmallVideo();//播放视频

        // As in the plain list, starting on the first page makes the first response clear the
        // adapter and add the recommend row.
        page.setFirstPage();
        requestData();
    }

    //视频播放 //////////////////////////////////
    private void initListSmallVideo() {
        smallVideoHelper = new GSYVideoHelper(context, new BaseVideoPlayer(context));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // The builder options apply to every video started through this helper.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //对应的播放列表TAG
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG) && (position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                                // The release happens only for this list's tag and a position
                                // outside the last recorded range. The full redraw then lets the
                                // released row show its idle state.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        // The builder is set on the helper before the scroll listener can act, and the same
        // builder is passed to the adapter below.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition and findLastVisibleItemPosition come from the
                // layout manager kept in a field for this purpose.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    // For example, with rows 3 to 8 visible, a video at row 10 goes to the small
                    // window if it is neither small nor full already, while a video at row 5 that
                    // is small returns to normal.
                    if (position < firstVisibleItem || position > lastVisibleItem) {
                        //如果滑出去了上面和下面就是否
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //大小自定义
                            int size = CommonUtil.getScreenWidth(context) / 2;
                            //小窗口
                            smallVideoHelper.showSmallVideo(new Point(size, size * 9 / 16), true, true);
                        }
                    } else {
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });

        // This is true on the call from onViewCreated, because the adapter is created before
        // initListSmallVideo runs.
        if (adapter != null) {
            adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                // The small window is returned to normal first, so releasing the player does not
                // leave a floating window behind.
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        // The global release also stops players started outside this helper, and the adapter
        // redraw resets the rows that were playing.
        GSYVideoManager.releaseAllVideos();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //视频播放 //////////////////////////////////

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page advances before the request, so the callback appends to the rows rather
            // than clearing them.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // The page resets to the first, so the callback clears the rows and rebuilds the
            // recommend row.
            page.setFirstPage();
            requestData();
        }
    };

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {

            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                if (page.isFirstPage()) {
                    adapter.clear();
                    ColumnTemplateStyleData data = null;
                    //获取置顶数据
                    List<RainbowBean> topList = JsonParser.getColumnHomePageRainbowDataForTop(body);
                    try {
                        // The style is only read here to decide on the recommend row and is not
                        // given to the adapter; a parse failure leaves data null.
                        data = JsonParser.gson.fromJson(JsonParser.filterData(body).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Pinned items are wrapped in one RainbowRecommendBean with the item type set
                    // below. The row is added right after the clear, so it comes before the normal
                    // rows, and it is added only when there is no style or the style allows
                    // recommendations.
                    if (topList != null && topList.size() > 0) {
                        //当isIsDisplayRecommended 为false 时 不显示置顶
                        if (data == null || data.isIsDisplayRecommended()) {
                            RainbowBean rainbowBean = new RainbowRecommendBean(0, 0, 0, 0);
                            rainbowBean.setItemType("1_0_1");
                            ((RainbowRecommendBean) rainbowBean).setRecommendList(topList);
                            adapter.add(rainbowBean);
                        }

                    }

                }
                //获取正常数据
                List<RainbowBean> list = JsonParser.getColumnRainbowData(body);
                adapter.addContents(list);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // recyclerView is checked for null here, because the response arrives through
                    // an asynchronous callback.
                    recyclerView.notifyMoreFinish(list);
                }
            }
        };
        Api.getColumnHomePageData(columnId, page, callback);
    }
}
