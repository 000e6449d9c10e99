/*
 * Runs a paged keyword search against the host's searchContent endpoint and shows the hits as
 * rainbow content rows in a RecyclerView. The overridden hooks supply the request URL and body,
 * turn each response into a result body, and expose mSearchResult, which the holder methods index
 * by position. After a list load ends, one GSYVideoHelper is built and handed to the adapter, and
 * through it to every holder bound afterwards. A scroll listener tracks the visible range, floats
 * an off-screen video in a small window or docks it back, and onPause releases all playback.
 */
package com.melrelor.sanyadailys.ui.search.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListFragment;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchResultPagingListFragment extends PagingListRefreshListFragment {
    public static final int SEARCH_TYPE_ALL = -1;
    public static final int SEARCH_TYPE_IMAGE_TEXT = 1;
    public static final int SEARCH_TYPE_VIDEO = 2;
    /**
     * Adapter positions of the first and last visible rows, refreshed on every scroll and read by
     * both the scroll listener and onQuitSmallWidget to tell whether the playing row is off
     * screen.
     */
    int mFirstVisibleItem, mLastVisibleItem;
    GSYVideoHelper.GSYVideoHelperBuilder mGsySmallVideoHelperBuilder;
    GSYVideoHelper mSmallVideoHelper;
    private String mSearchKey;
    /**
     * SEARCH_TYPE_ALL here means getRequestBodyMap adds no type filter.
     */
    private int mSearchType = -1;

    /**
     * Puts key and type in the arguments bundle, which outlives fragment re-creation; initView
     * reads them back before the first load.
     */
    public static SearchResultPagingListFragment newInstance(String key, int type) {
        SearchResultPagingListFragment listFragment = new SearchResultPagingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_search", key);
        bundle.putInt("key_type", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_result_paging_list;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mSearchKey = getArguments().getString("key_search");
            // A missing type falls back to SEARCH_TYPE_ALL.
            mSearchType = getArguments().getInt("key_type", SEARCH_TYPE_ALL);
        }
        reloadData();
    }


    /**
     * Swaps the keyword and starts a fresh load; the type filter stays as set.
     */
    public void setSearchKey(String key) {
        mSearchKey = key;
        reloadData();
    }


    /**
     * getViewListData returns this same instance, not a copy, and getItemCount, onCreateViewHolder
     * and onBindViewHolder all index into it.
     */
    private List<RainbowBean> mSearchResult = new ArrayList<>();


    @Override
    public int getItemCount() {
        return mSearchResult.size();
    }

    /**
     * Docks any floating window first, then releases the helper's player and every GSY player, and
     * rebinds the rows so none still shows a playing video.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSmallVideoHelper != null) {
            if (mSmallVideoHelper.isSmall()) {
                mSmallVideoHelper.smallVideoToNormal();
            }
            mSmallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the one video helper shared by all rows, sets its playback options and callbacks,
     * installs the scroll listener and gives the helper to the adapter; notifyLoadListEnd calls it
     * only while no helper exists.
     */
    private void initListSmallVideo() {
        mSmallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        mGsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        mGsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }

                    // If the floating window is closed while the playing row is a
                    // RainbowViewHolder191 lying outside the visible range, the player is released
                    // rather than put back into the list.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放,主要是判断划出了屏幕小窗时，当前在播放的是不是这个
                        if (mSmallVideoHelper.getPlayPosition() >= 0 && mSmallVideoHelper.getPlayTAG()
                                .equals((RainbowViewHolder191.TAG))) {
                            //当前播放的位置
                            int position = mSmallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < mFirstVisibleItem || position > mLastVisibleItem)) {
                                //释放掉视频
                                mSmallVideoHelper.releaseVideoPlayer();
                                // Rebinds all rows after the player is released.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        mSmallVideoHelper.setGsyVideoOptionBuilder(mGsySmallVideoHelperBuilder);

        // Clearing first keeps listeners from stacking, but it also drops any other scroll
        // listener on this RecyclerView.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager; any other layout manager throws
                // ClassCastException here.
                mFirstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                mLastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();


                //大于0说明有播放,主要是判断划出了屏幕小窗时，当前在播放的是不是这个
                if (mSmallVideoHelper.getPlayPosition() >= 0 && mSmallVideoHelper.getPlayTAG()
                        .equals((RainbowViewHolder191.TAG))) {
                    //当前播放的位置
                    int position = mSmallVideoHelper.getPlayPosition();
                    //不可视的是时候
                    if ((position < mFirstVisibleItem || position > mLastVisibleItem)) {
                        // Already floating or full screen, so the player is left as it is.
                        if (mSmallVideoHelper.isSmall() || mSmallVideoHelper.isFull()) {
                            return;
                        }
                        // Half the screen width, at 16:9; on a 1080-pixel-wide screen this gives
                        // 540 by 303, since 540 * 9 / 16 = 303.75 is truncated by integer
                        // division.
                        int size = CommonUtil.getScreenWidth(mContext) / 2;
                        //可动态配置大小
                        mSmallVideoHelper.showSmallVideo(new Point(size, size * 9 / 16), true, true);
                    } else if (mSmallVideoHelper.isSmall()) {
                        // The playing row is visible again, so the floating window returns into
                        // it.
                        mSmallVideoHelper.smallVideoToNormal();

                        //滑到能见的情况下，如果窗口时打开的，则关闭
                    }
                }

            }
        });
        // Holders read the helper and builder from the adapter in onBindViewHolder, so rows bound
        // before this point have none until they are rebound.
        if (adapter != null && adapter instanceof BaseRainbowPagingListAdapter) {
            ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(mSmallVideoHelper, mGsySmallVideoHelperBuilder);

        }

    }

    /**
     * Builds the video helper after a load finishes, only when the RecyclerView and context both
     * exist; later loads skip it because the helper is already set.
     */
    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        if (getRecyclerView() != null) {
            if (mSmallVideoHelper == null) {
                if (mContext != null) {
                    initListSmallVideo();
                }

            }

        }
    }


    /**
     * Paging starts at page 1, not 0.
     */
    @Override
    public int getFirstPageNo() {
        return 1;
    }

    // Each position is its own view type, so onCreateViewHolder can look up the item by it
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * viewType equals the position, so mSearchResult.get(viewType) is that row's bean; the factory
     * picks the holder class from its content type and item type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return RainbowContentTypeFactory.getViewHolder(parent, mSearchResult.get(viewType).getTypeContent(),
                mSearchResult.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Every holder is marked non-recyclable, so a row holding a video player is never
            // rebound to another row's data.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter) {

                ((BaseRainbowViewHolder) holder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());

            }
            ((BaseRainbowViewHolder) holder).setItemData(mSearchResult.get(position));
        }
    }

    /**
     * Creates the adapter on the first call and returns it afterwards; the interface passed in
     * later calls is ignored.
     */
    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    public List getViewListData() {
        return mSearchResult;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "searchContent";
    }

    /**
     * For example, word "sea" with SEARCH_TYPE_VIDEO sends word=sea, the node code and type=9;
     * SEARCH_TYPE_ALL or any other value sends no type key.
     */
    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("word", mSearchKey);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        switch (mSearchType) {
            case SEARCH_TYPE_IMAGE_TEXT:
                map.put("type", "5");
                break;

            case SEARCH_TYPE_VIDEO:
                map.put("type", "9");
                break;
        }
        return map;
    }

    /**
     * Parses the same response three times: for status and message, for the rainbow item list, and
     * for the total. If reading "total" throws JSONException, total stays 0 and the list is still
     * returned.
     */
    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String response) {
        Result result = JsonParser.getResult(response);
        List<RainbowBean> list = JsonParser.searchRainbowContent(response);

        int total = 0;
        try {
            total = JsonParser.filterData(response).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommonResultBody<CommomResultList> resultBody = new CommonResultBody<>();
        // Status and total are stored as text, so both are converted by concatenating an empty
        // string.
        resultBody.setSuc(result.getSuc() + "");
        resultBody.setMessage(result.getMsg());
        CommomResultList commomResultList = new CommomResultList();
        commomResultList.setList(list);
        commomResultList.setTotal(total + "");
        resultBody.setData(commomResultList);
        return resultBody;
    }
}
