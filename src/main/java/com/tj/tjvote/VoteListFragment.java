/*
 * Loads votes page by page and shows them as cards in a refreshable list. The type argument
 * chooses all votes or the user's own. Pull to refresh resets the shared Page to the first page
 * and load more advances it. Both then run loadData, which replaces or appends to the list,
 * updates the adapter and ends the refresh state. The adapter gives each RainbowBean a card
 * ViewHolder chosen by its content type and item type.
 */
package com.tj.tjvote;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票列表：type 0 全部投票，1 我已投票
 */
public class VoteListFragment extends JBaseFragment {
    private static final String ARG_TYPE = "type";

    private SmartRefreshView refreshView;
    /**
     * Shared paging state: moved by refresh or load more before each request, and stepped back
     * when a later page fails.
     */
    private final Page page = new Page();
    /**
     * Backing list for the adapter; replaced by first-page results and appended to for later
     * pages.
     */
    private final List<RainbowBean> list = new ArrayList<>();
    private VoteAdapter adapter;

    public static VoteListFragment newInstance(int type) {
        VoteListFragment fragment = new VoteListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote_list;
    }

    @Override
    protected void initEventAndData() {
        refreshView = findViewById(R.id.srv_vote_list);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VoteAdapter();
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        refreshView.showLoading();
        loadData();
    }

    private void loadData() {
        // Type 1 asks for the user's own votes; any other value lists all votes.
        boolean isMine = getArguments().getInt(ARG_TYPE) == 1;
        VoteApi.listBallot(isMine, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives after the fragment's views are gone is dropped before
                // any view is touched.
                if (!isFragmentStateAvailable()) return;
                List<RainbowBean> data = VotePaser.listBallot(result);
                if (page.isFirstPage()) {
                    list.clear();
                }
                if (data != null) {
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
                refreshView.finishRefreshAndLoadMore();
                if (list.isEmpty()) {
                    refreshView.showNoData();
                } else {
                    refreshView.hideStatusView();
                    // A short page ends paging. With a page size of 10, a page of 7 items, or no
                    // data at all, shows no more data.
                    if (data == null || data.size() < page.getPageSize()) {
                        refreshView.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (!isFragmentStateAvailable()) return;
                // A failed later page steps the page number back, so the next load more asks for
                // the same page again.
                if (!page.isFirstPage()) page.rollBackPage();
                refreshView.finishRefreshAndLoadMore();
                // The failure view replaces only an empty list; cards already shown stay, and only
                // the refresh state ends.
                if (list.isEmpty()) {
                    refreshView.showDataFailed();
                }
            }
        });
    }

    /** 投票卡片：按卡片样式取彩虹 ViewHolder，点击由卡片自己打开投票 */
    private class VoteAdapter extends BaseRainbowAdapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RainbowBean bean = list.get(viewType);
            return RainbowContentTypeFactory.getViewHolder(parent, bean.getTypeContent(), bean.getItemType());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only rainbow holders receive the adapter and the data; any other holder from the
            // factory is left unbound.
            if (holder instanceof BaseRainbowViewHolder) {
                ((BaseRainbowViewHolder) holder).setAdapter(this);
                ((BaseRainbowViewHolder) holder).setItemData(list.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own type, which is what lets onCreateViewHolder read the
            // bean by position.
            return position;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
