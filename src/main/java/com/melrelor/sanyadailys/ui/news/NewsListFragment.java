/*
 * Shows a paged news list for one column, with pull-to-refresh and load-more. Refresh resets the
 * shared Page and load-more advances it, and both then call requestData. When the response is for
 * the first page, its callback clears the adapter, applies the column's template style, and puts
 * pinned items into a header view, unless the style turns recommendations off. It then appends the
 * normal items and hands them to the recycler view to finish the load cycle. Tapping a row opens
 * its content, and the inner listener handles the share and like buttons on video rows.
 */
package com.melrelor.sanyadailys.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.ui.handler.CallbackHandle;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.ui.news.adapter.NewsListAdapter;
import com.melrelor.sanyadailys.ui.viewholder.TopViewHolder;
import com.melrelor.sanyadailys.utils.L;
import com.melrelor.sanyadailys.view.HorizontalDividerItemDecoration;
import com.melrelor.sanyadailys.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    private static final String TAG = NewsListFragment.class.getSimpleName();
    private int columnId;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;// 列表

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    private NewsListAdapter adapter;
    /**
     * One Page object is shared by both listeners and the response callback, which checks
     * isFirstPage when the reply arrives to decide whether to clear and rebuild.
     */
    private Page page = new Page();

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The column id is set through the setter and also kept in the arguments bundle, so a fragment
     * the system recreates keeps it. onViewCreated uses it in the first request.
     */
    public static NewsListFragment newInstance(int columnId) {
        NewsListFragment fragment = new NewsListFragment();
        fragment.setColumnId(columnId);
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header view and its holder are built once per view and reused each time a first page
     * brings pinned items.
     */
    private TopViewHolder holder;
    private View headerView = null;
    private RelativeLayout bottom_line;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The bundle value wins, with the current field as its default, so a fragment given
            // only setColumnId still keeps its id.
            columnId = getArguments().getInt("columnId", columnId);
        }
        L.i(TAG, "onViewCreated columnId:" + columnId);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsListAdapter(getActivity());
        adapter.setVideoOnClistener(new VideoListClickListener());
        recyclerView.setAdapter(adapter);
        // The divider is 1 in size, and the adapter decides which rows show it and with what
        // margins.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).visibilityProvider(adapter).size(1).marginProvider(adapter).build());

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.base_top_recommend_layout, null);
        bottom_line = headerView.findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);
        holder = new TopViewHolder(headerView, context);

        // Starting on the first page makes the first response clear the adapter and decide the
        // header.
        page.setFirstPage();
        requestData();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int postion) {
            // getItem may give null for a position, so the open is skipped then.
            Content content = adapter.getItem(postion);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }
    };

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page is advanced before the request, so the callback sees a later page and
            // appends without clearing.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the callback drop the old rows and rebuild the
            // header.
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
                    //获取置顶数据
                    List<Content> topList = JsonParser.getColumnHomePageDataForTop(body);
                    ColumnTemplateStyleData data = null;
                    // If the templateStyle object is missing or fails to parse, data stays null
                    // and the adapter's template style is left unchanged.
                    try {
                        data = JsonParser.gson.fromJson(JsonParser.filterData(body).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
                        adapter.setTemplateStyle(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Three cases follow: pinned items with a style that turns recommendations off
                    // remove the header; pinned items with no style or a style that allows them
                    // fill and show the header; no pinned items remove it.
                    if (topList != null && topList.size() > 0) {
                        //当isIsDisplayRecommended 为false 时 不显示置顶
                        if (data != null && !data.isIsDisplayRecommended()) {
                            recyclerView.setHeaderView(null);
                        } else {
                            holder.setup(topList);
                            recyclerView.setHeaderView(headerView);// 头部
                        }

                    } else {
                        recyclerView.setHeaderView(null);
                    }
                }
                //获取正常数据
                List<Content> list = JsonParser.getColumnHomePageData(body, recyclerView.hasHeaderView());
                adapter.addContents(list);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // recyclerView is checked for null here, because the response can arrive
                    // asynchronously.
                    recyclerView.notifyMoreFinish(list);
                }
            }
        };
        Api.getColumnHomePageData(columnId, page, callback);
    }

    public class VideoListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view's tag is read as the Content. Share passes it even when null, and the like
            // branch returns early on null.
            final Content content = (Content) v.getTag();
            switch (v.getId()) {
                case R.id.video_share://分享
                    OpenHandler.openShareDialog(getActivity(), content, 0);
                    break;
                case R.id.video_zan: //顶
                    if (content == null) return;
                    TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                        @Override
                        public void onComplete(boolean isTop) {
                            if (isTop) {
                                // Only a successful like changes anything: the local count goes up
                                // by one and the whole list is redrawn, and nothing is sent back
                                // when isTop is false.
                                content.setTopCount(content.getTopCount() + 1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
