/*
 * Shows the signed-in user's message list with pull-to-refresh, load-more and swipe delete. A
 * single Page object tracks the position: refresh and retry reset it to the first page, load-more
 * advances it, and a failed request rolls it back. loadData parses each response and either
 * replaces the shared list (first page) or appends to it, then refreshes the adapter. A successful
 * delete reloads from the first page.
 */
package com.tj.tjuser.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.adapter.UserMessageAdapter;
import com.tj.tjuser.bean.DeleteItemBean;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.http.UserApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserMessageListFragment extends JBaseFragment implements UserMessageAdapter.ItemDeleteCallBack {

    private SmartRefreshView srvRefresh;

    private UserMessageAdapter mUserMsgAdapter;

    /**
     * Backing list owned by this fragment and passed to the adapter, so it is changed in place and
     * never reassigned.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> userMsgBeans = new ArrayList<>();


    /**
     * Shared paging cursor read by UserApi.findSelfMassageListByMemberId and moved by the refresh,
     * load-more, retry, error and delete paths.
     */
    private Page page = new Page();


    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_message;
    }

    @Override
    protected void initEventAndData() {

        initView();

        initRvAdapter();

        // The loading state is shown before the first request and hidden in onSuccess.
        showMsgLoading();

        loadData();
    }

    private void initView() {
        srvRefresh = findViewById(R.id.message_smart_refresh_view);

        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request; if the request fails, onError rolls it back so the
                // next load-more asks for the same page again.
                page.nextPage();
                loadData();
            }
        });

        srvRefresh.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                loadData();
            }
        });
    }

    private void initRvAdapter(){
        mUserMsgAdapter =new UserMessageAdapter(getContext(),userMsgBeans);
        // The fragment receives the adapter's delete events in itemDelete.
        mUserMsgAdapter.setItemDeleteCallBack(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        srvRefresh.setLayoutManager(manager);
        srvRefresh.setAdapter(mUserMsgAdapter);
    }

    private void loadData() {
        UserApi.findSelfMassageListByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideMsgLoading();

                UserMessageBean userMsgBean = new Gson().fromJson(result,UserMessageBean.class);

                // A response with suc other than 1, or without data, leaves the list and adapter
                // untouched; only the loading view is hidden.
                if(userMsgBean.getSuc() == 1 && userMsgBean.getData()!= null){
                    List<UserMessageBean.DataBean.ArrJsonBean> msgbeans = userMsgBean.getData().getArrJson();

                    if (page.isFirstPage()){
                        // Turned back on for every first-page result, so a list that earlier hit
                        // no-more-data can page again after a refresh.
                        srvRefresh.setLoadMoreEnabled(true);
                        // A first page with items replaces the whole list. An empty or null first
                        // page shows the no-data view instead.
                        if (msgbeans != null && msgbeans.size() != 0) {
                            userMsgBeans.clear();
                            userMsgBeans.addAll(msgbeans);
                        } else {
                            showMsgNoData();
                        }
                    } else {
                        // A later page with items is appended. An empty page marks the end, and
                        // load-more stops until the next first-page load.
                        if (msgbeans != null && msgbeans.size() != 0){
                            userMsgBeans.addAll(msgbeans);
                        } else {
                            srvRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                    mUserMsgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the nextPage or keeps the first page, so the page number matches what is
                // actually shown; for example, if page 3 fails, the cursor goes back to 2.
                page.rollBackPage();
                srvRefresh.showDataFailed();
                srvRefresh.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more spinners are always stopped here.
                srvRefresh.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void itemDelete(int massageId) {
        UserApi.deleteSelfMassageByMassageId(massageId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DeleteItemBean deleteItemBean = new Gson().fromJson(result,DeleteItemBean.class);
                // On success the list is reloaded from the first page, not edited locally, so the
                // positions match the server. For example, after three pages are loaded, a delete
                // reloads only page one. The server's message is shown as a toast.
                if(deleteItemBean.getSuc() == 1){
                    page.setFirstPage();
                    loadData();
                    ToastUtils.showToast(deleteItemBean.getMessage());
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

            }
        });
    }

    private void showMsgLoading() {
        // The null checks cover calls made before initView has found the refresh view.
        if (null != srvRefresh) srvRefresh.showLoading();
    }

    private void hideMsgLoading() {
        if (null != srvRefresh) srvRefresh.hideStatusView();
    }

    private void showMsgNoData() {
        if (null != srvRefresh) srvRefresh.showNoData();
    }
}
