/*
 * Paged list of activities in a SmartRefreshView. The page object, the backing mList and the
 * adapter are shared by the initial load, pull-to-refresh and load-more. Each path moves page
 * first, then calls loadData. SmartRefreshHelp.showListData merges the result into mList. A failed
 * load moves page back. Tapping a row opens the detail through the route wrapper with that row's
 * id.
 */
package com.tj.tjhuodong;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.bean.HuodongBean;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：分页，下拉刷新、上拉加载，点击进入活动详情
 */
public class HuodongHomeActivity extends JBaseActivity {
    private SmartRefreshView srvList;
    /**
     * The adapter is built on this same list, so every change to it must be followed by an adapter
     * notify. That is left to SmartRefreshHelp.showListData.
     */
    private final List<HuodongBean> mList = new ArrayList<>();
    private BaseQuickAdapter<HuodongBean, BaseViewHolder> adapter;
    /**
     * Holds the page position across requests; the refresh and load-more handlers move it before
     * loadData reads it.
     */
    private final Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_huodong_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("活动");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        srvList = findViewById(R.id.srv_list);
        adapter = new BaseQuickAdapter<HuodongBean, BaseViewHolder>(R.layout.tjhuodong_item_huodong, mList) {
            @Override
            protected void convert(BaseViewHolder holder, HuodongBean bean) {
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getStartTime() + " 至 " + bean.getEndTime());
                holder.setText(R.id.tv_join_count, bean.getJoinCount() + "人参加");
                GlideUtils.loadImage(holder.getView(R.id.iv_cover), bean.getImgUrl());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The position indexes mList directly, because the adapter was built on that list.
                // The trailing 0 is passed through to the route as given.
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(mContext, mList.get(position).getId(), 0);
            }
        });
        srvList.setLayoutManager(new LinearLayoutManager(this));
        srvList.setAdapter(adapter);
        srvList.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page before loading.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError rolls it back, so a failed
                // load-more can be retried at the same page.
                page.nextPage();
                loadData();
            }
        });
        // The first load is not started by the refresh handlers, so the loading state is shown
        // here by hand.
        srvList.showLoading();
        loadData();
    }

    private void loadData() {
        HuodongApi.listHuodong(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<HuodongBean> list = HuodongJsonParser.getHuodongList(result);
                // A null result means the parse failed. The list is then left unchanged, and the
                // page is not rolled back either.
                if (list != null) {
                    SmartRefreshHelp.showListData(srvList, page, adapter, list, mList);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the setFirstPage or nextPage done before this request.
                page.rollBackPage();
                // The error view replaces the list only when nothing has been shown yet; otherwise
                // the rows already loaded stay visible.
                if (mList.isEmpty()) srvList.showNetError();
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the refresh and load-more spinners and the
                // first loading view always close.
                srvList.finishRefreshAndLoadMore();
                srvList.hideLoading();
            }
        });
    }
}
