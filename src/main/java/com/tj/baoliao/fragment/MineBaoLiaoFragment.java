/*
 * Lists the current user's disclosure items, requested page by page through
 * getDiscloseListByUserId, in a pull-to-refresh list that uses the adapter's MINE mode. Only the
 * first load shows the full loading view. Refresh resets the shared page and load-more advances
 * it. A REFRESH_MINE_BAOLIAO_LIST event on LiveEventBus also resets to the first page and reloads.
 */
package com.tj.baoliao.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MineBaoLiaoFragment extends JBaseFragment{
    SmartRefreshView mRefreshLayout;
    private List<BaoLiaoListBean> mList = new ArrayList<>() ;
    private BaoLiaoListAdapter baoLiaoAdapter ;
    /**
     * Paging state shared by refresh, load-more and bus-triggered reloads.
     */
    private Page page = new Page();
    public static MineBaoLiaoFragment newInstance() {
        return new MineBaoLiaoFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_mine_layout;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = findViewById(R.id.smartRefreshView);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        baoLiaoAdapter = new BaoLiaoListAdapter(mContext,BaoLiaoListAdapter.MINE,mList) ;
        mRefreshLayout.setAdapter(baoLiaoAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // The loading overlay is shown only here; later reloads rely on the refresh layout.
        mRefreshLayout.showLoading();
        requestData();
        // Using this fragment as the lifecycle owner delivers events only while the fragment is
        // active and removes the observer when it is destroyed. The string payload is ignored.
        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page.setFirstPage();
                requestData();
            }
        });

    }

    private void requestData() {
        BaoLiaoApi.getDiscloseListByUserId(page,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // A failed result leaves the current list unchanged.
                if (BaoLiaoPaser.getResult(data).isSuccess()) {
                    List<BaoLiaoListBean> list = BaoLiaoPaser.getPublishBaoLiaoList(data);
                    SmartRefreshHelp.showListData(mRefreshLayout,page, baoLiaoAdapter,list,mList);
                }
            }


            // Errors show no error view here; onFinished still ends the refresh state.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Called without the list, unlike BaoLiaoFragment; it ends the refresh or
                // load-more state on every outcome.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);

            }
        });
    }
}
