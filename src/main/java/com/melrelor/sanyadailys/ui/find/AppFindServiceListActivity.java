/*
 * Shows the discovery service catalogue. It downloads every service category, moves the services
 * of the category with id -1 into a four-column grid, and shows the remaining categories as a tab
 * strip above a vertical list. A single container swaps between loading, empty, no-network,
 * server-error and content views, and tapping any status view starts the request again. Tabs and
 * list scrolling stay in step through the shared fields selectParentPosition and isRecyclerScroll.
 * Tapping a service fetches its detail, and openDetail routes on the detail's enctype code to a
 * web page, a feature module, a news column or a content page.
 */
package com.melrelor.sanyadailys.ui.find;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.find.adapter.AppFindMyServiceEditAdapter;
import com.melrelor.sanyadailys.ui.find.adapter.AppFindServiceAdapter;
import com.melrelor.sanyadailys.ui.find.api.FindServiceApi;
import com.melrelor.sanyadailys.ui.find.api.FindServiceJsonParse;
import com.melrelor.sanyadailys.ui.find.bean.AppFindButtonBean;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceBean;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceResultBean;
import com.melrelor.sanyadailys.ui.find.bean.ServiceDetail;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.ui.home.HomeColumnRainbowActivity;
import com.melrelor.sanyadailys.ui.home.HomeColumnRainbowMoreActivity;
import com.melrelor.sanyadailys.ui.liveroom.LiveListActivity;
import com.melrelor.sanyadailys.utils.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Description:发现服务列表
 */
public class AppFindServiceListActivity extends JBaseActivity implements AppFindMyServiceEditAdapter.EditServiceDeleteCallback, AppFindServiceDetailInteface {
    private LinearLayout ll_search;
    private View view_back;

    /**
     * The content view is inflated on the first successful load and reused after that.
     * updateDetailListView checks it for null to decide whether to build it.
     */
    private View detailListView;
    private TabLayout tablayout_label;
    private RecyclerView recyclerView, my_recyclerview;
    private AppFindServiceAdapter adapter;
    private AppFindMyServiceEditAdapter editAdapter;

    private ViewGroup containerView;

    private View emptyView;
    private View errorView;
    private View loadingView;
    private View serverErrorView;
    /**
     * Holds the categories behind the tabs and the list. The same list object is handed to
     * AppFindServiceAdapter, so it is cleared and refilled in place, and the adapter sees new data
     * after notifyDataSetChanged.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    /**
     * Holds the services of the category whose classifyId is -1. It is shared by reference with
     * the grid's edit adapter.
     */
    private List<AppFindButtonBean> voUserList = new ArrayList<>();

    /**
     * Index into voList of the tab and list section now selected, with -1 meaning none. Both
     * scroll paths compare against it first, so they skip work when the target is already
     * selected.
     */
    private int selectParentPosition = -1;
    /**
     * Set to true only when the user starts dragging the list. Only a drag that has come to rest
     * moves the tab, so scrolls started by a tab click do not feed back into the tabs.
     */
    private boolean isRecyclerScroll;//列表导致滑动

    /**
     * A classifyId of -1 also marks the user group. manageData removes that group before it
     * searches for the parent, so the default -1 never matches and no tab is preselected.
     */
    private int parentId = -1;//父分类ID

    @Override
    protected void initStatusBar() {
        // Colours the status bar with the skin's white, uses dark icons so they stay visible on
        // it, and makes the layout fit below the system bars.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_find_service_list;
    }

    @Override
    protected void initEventAndData() {
        // The caller may pass the category to open on. If the extra is absent, the screen opens
        // with the app bar expanded.
        parentId = getIntent().getIntExtra("parentId", -1);

        ll_search = findViewById(R.id.ll_search);
        view_back = findViewById(R.id.view_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AppFindServiceSearchActivity.class));
            }
        });

        // This must be assigned before getServiceData runs, because every update*View method does
        // nothing while containerView is null.
        containerView = findViewById(R.id.container_view);

        getServiceData();
    }

    /**
     * 获取首页数据
     */
    private void getServiceData() {

        // With no connection, the no-network view is shown and no request is sent. The
        // server-error view is kept for failures that happen after a request.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }

        //获取首页信息
        FindServiceApi.getListAllServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A null result means the response could not be parsed, and it is treated the same
                // as a server error.
                AppFindServiceResultBean<List<AppFindServiceBean>> bean = FindServiceJsonParse.getHomePageServiceList(result);
                if (bean == null) {
                    updateServerErrorView();
                    return;
                }

                // Only suc == 1 counts as success. For any other value the server's message is
                // shown, or a generic failure text when the message is empty.
                if (bean.getSuc() == 1) {

                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Both lists are cleared before the refill, so a reload does not append a
                        // second copy. voUserList is rebuilt later by manageData.
                        voList.clear();
                        voUserList.clear();
                        voList.addAll(bean.getData());

                        manageData();
                    } else {
                        // A successful response with a null or empty data list shows the empty
                        // view. manageData is never reached then, so voList.get(0) always has an
                        // element when it runs.
                        updateEmptyView();
                    }

                } else {
                    ToastTools.showToast(mContext, TextUtils.isEmpty(bean.getMessage()) ? "请求失败" : bean.getMessage());
                    updateServerErrorView();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                updateServerErrorView();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 处理下数据
     */
    private void manageData() {
        //用户服务类型的想添加到用户自定义里去
        int userFrontPosition = -1;
        // Finds the index of the category with id -1. When that category comes first, the scan is
        // skipped. Example: ids [5, -1, 7] give userFrontPosition 1.
        if (voList.get(0).getClassifyId() != -1) {
            int voSize = voList.size();
            for (int i = 0; i < voSize; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    userFrontPosition = i;
                    break;
                }
            }
        } else {
            userFrontPosition = 0;
        }

        // When no category has id -1, userFrontPosition stays -1 and voList is left unchanged.
        if (userFrontPosition >= 0) {
            if (voList.get(userFrontPosition).getServiceInfoArray() != null && voList.get(userFrontPosition).getServiceInfoArray().size() > 0) {
                voUserList.addAll(voList.get(userFrontPosition).getServiceInfoArray());
            }
            // The user category is removed so it gets no tab and no list section. Its services
            // move to the grid. Continuing the example, voList becomes [5, 7].
            voList.remove(userFrontPosition);
        }

        // voSize is read again because the removal above may have shortened the list. With
        // parentId 7 in the example, selectParentPosition becomes 1.
        int voSize = voList.size();
        for (int i = 0; i < voSize; i++) {
            if (voList.get(i).getClassifyId() == parentId) {
                selectParentPosition = i;
                break;
            }
        }

        updateDetailListView();
    }


    private void initDetailListView() {
        // The view is inflated with no parent. Its layout params come later, from the MATCH_PARENT
        // values passed to addView in updateDetailListView.
        detailListView = LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_list_content_layout, null);
        AppBarLayout app_bar = detailListView.findViewById(R.id.app_bar);

        my_recyclerview = detailListView.findViewById(R.id.my_recyclerview);
        tablayout_label = detailListView.findViewById(R.id.tablayout_label);
        recyclerView = detailListView.findViewById(R.id.recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        // This list uses a LinearLayoutManager, so the casts to LinearLayoutManager in
        // setScrollListener hold.
        recyclerView.setLayoutManager(manager);

        // The user's own services are laid out four per row.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 4);
        gridManager.setOrientation(RecyclerView.VERTICAL);

        editAdapter = new AppFindMyServiceEditAdapter(voUserList, false, this);
        my_recyclerview.setLayoutManager(gridManager);
        my_recyclerview.setAdapter(editAdapter);

        adapter = new AppFindServiceAdapter(mContext, voList, false, this);
        recyclerView.setAdapter(adapter);

        //设置tab
        for (int i = 0; i < voList.size(); i++) {
            // One tab is added per category, in voList order. The code treats tab indices and list
            // positions as the same index into voList. Tabs are added only here, so this runs on
            // the first build alone.
            TabLayout.Tab tab = tablayout_label.newTab().setText(voList.get(i).getClassifyName());
            tablayout_label.addTab(tab);
        }

        //当前父类型
        if (selectParentPosition >= 0 && selectParentPosition < voList.size()) {

            // When a valid parent was found, the app bar is collapsed so the tabs and the chosen
            // section are in view.
            app_bar.setExpanded(false);
            // Selecting the tab is posted until after layout. By the time it runs,
            // setScrollListener has attached the listener. That listener finds
            // selectParentPosition already equal to the tab's position and returns without
            // scrolling a second time.
            tablayout_label.post(new Runnable() {
                @Override
                public void run() {
                    tablayout_label.getTabAt(selectParentPosition).select();
                }
            });
            // The jump below comes from code, not a drag, so the idle state that follows must not
            // resync the tabs.
            isRecyclerScroll = false;
            // 这里可以使用一个高版本中recyclerView提供的方法 manager.scrollToPositionWithOffset(index, 0)
            // 让选中的item在列表最上方，解决了使用recyclerView.scrollToPosition(position）
            // 看不到置顶效果的问题。
            manager.scrollToPositionWithOffset(selectParentPosition, 0);
        } else {
            // With no preselected parent, the screen opens with the header fully shown.
            app_bar.setExpanded(true);
        }
        // This must run after the tabs are added. Otherwise adding each tab, and the default
        // selection of the first one, would fire onTabSelected and scroll the list.
        setScrollListener();

    }


    @Override
    public void itemClick(AppFindButtonBean buttonBean) {
        // Clicks on services in the grid only show a toast with the service name.
        ToastTools.showToast(mContext, "点击了" + buttonBean.getName());
    }


    private void setScrollListener() {
        // This guards against calls made before initDetailListView has created the views.
        if (tablayout_label == null || recyclerView == null) {
            return;
        }

        tablayout_label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // A tab click is not a drag. Clearing the flag means the scroll it starts is not
                // mapped back onto the tabs when it stops.
                isRecyclerScroll = false;
                // This early return also breaks the loop that would start when the scroll listener
                // selects a tab. That listener updates selectParentPosition first, so this check
                // stops a second scroll.
                if (selectParentPosition == position) {
                    return;
                }
                selectParentPosition = position;
                // 这里可以使用一个高版本中recyclerView提供的方法 manager.scrollToPositionWithOffset(index, 0)
                // 让选中的item在列表最上方，解决了使用recyclerView.scrollToPosition(position）
                // 看不到置顶效果的问题。
                LinearLayoutManager manager = (LinearLayoutManager) (recyclerView.getLayoutManager());
                // Offset 0 puts the chosen section at the top of the list, not just anywhere on
                // screen.
                manager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //拖动列表停止后同步TabLayout
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerScroll) {
                    // 找到当前第一个条目的  index
                    isRecyclerScroll = false;
                    // The layout manager is read from the listener's parameter, which here shadows
                    // the field of the same name.
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The first visible row gives the category the user scrolled to. It is used
                    // directly as a tab index.
                    int position = manager.findFirstVisibleItemPosition();
                    if (selectParentPosition == position) {
                        return;
                    }
                    // The position is stored before the tab is selected, so the tab listener's
                    // equality check returns early and the list is not scrolled back.
                    selectParentPosition = position;
                    // 让tableLayout选中的位置移到第一个 ，并且选中，相当于点击了tab
                    tablayout_label.getTabAt(position).select();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //表示RecyclerView的滚动是拖动导致的
                    isRecyclerScroll = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void updateDetailListView() {
        if (detailListView == null) {
            initDetailListView();
        }
        // On later loads this only refreshes the list adapter. The tabs and the grid were set up
        // once, in initDetailListView.
        this.adapter.notifyDataSetChanged();
        // A view can have only one parent. All children are removed first, so adding
        // detailListView again does not throw and any status view is dropped.
        this.containerView.removeAllViews();
        this.containerView.addView(detailListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
    }

    private void initEmptyView() {
        // Each status view is inflated on first use and then kept. Tapping the empty, no-network
        // or server-error view calls updateLoadingView, which retries the request.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        // Unlike the other status views, this one inflates from the activity itself, not from
        // mContext.
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingView();
            }
        });
    }


    /**
     * Shows the spinner and then starts the request, so every retry tap passes through the loading
     * state before the result view replaces it.
     */
    public void updateLoadingView() {
        if (containerView != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getServiceData();
        }
    }

    /**
     * Used when the device reports no network, before any request is made.
     */
    public void updateErrorView() {
        if (containerView != null) {
            if (errorView == null) {
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Used for a response that cannot be parsed, a non-success code, or a transport error.
     */
    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Used when the server reports success with no categories.
     */
    public void updateEmptyView() {
        if (containerView != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void openServiceDetailCallback(int serviceInfoId) {
        // The progress dialog is closed in onFinished, so it goes away after success, error or a
        // parse failure alike.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(serviceInfoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body produces no toast. The dialog is still dismissed by onFinished.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The body is parsed here directly with Gson, not through
                        // FindServiceJsonParse. Any parse exception is caught below and reported
                        // as a failure.
                        AppFindServiceResultBean<ServiceDetail> resultBean = new Gson().fromJson(result,
                                new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                                }.getType());
                        if (resultBean != null) {
                            // A success code with null data, a non-success code and a null parse
                            // result each end in a toast, and only a non-null detail is opened.
                            if (resultBean.getSuc() == 1) {
                                ServiceDetail detail = resultBean.getData();
                                if (detail != null) {
                                    openDetail(detail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                ToastTools.showToast(mContext, TextUtils.isEmpty(resultBean.getMessage()) ? "请求失败" : resultBean.getMessage());
                            }
                        } else {
                            ToastTools.showToast(mContext, "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastTools.showToast(mContext, "请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after onSuccess and after onError, so the dialog never stays on
                // screen.
                dismissDialog();
            }
        });
    }

    /**
     * 根据enctype打开对应的服务
     */
    private void openDetail(ServiceDetail detail) {
        // Checking for an empty enctype first keeps null out of the string switch, which would
        // otherwise throw a NullPointerException.
        if (detail == null || TextUtils.isEmpty(detail.getEnctype())) {
            ToastTools.showToast(mContext, "暂不支持此类型");
            return;
        }
        switch (detail.getEnctype()) {
            // This case has no body and falls through, so code 0101 is handled exactly like 0103,
            // as a plain web page.
            case "0101":

            case "0103": {
                if (!TextUtils.isEmpty(detail.getUrl())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, detail.getUrl());
                } else {
                    ToastTools.showToast(mContext, "链接地址为空");
                }
            }
            break;

            case "0102": {
                if (!TextUtils.isEmpty(detail.getUrl())) {

                    // The parameter names come from the detail and the values (encoded) from the
                    // logged-in user. Pairs are appended onto the URL as given, after a "?" when
                    // the URL has none.
                    StringBuffer stringBuffer = new StringBuffer(detail.getUrl());
                    // Without member parameters the URL opens as given and no login is required.
                    if (detail.getUrlMemberParam() != null) {
                        // When member parameters exist, a user who is not logged in gets a prompt
                        // and no page opens.
                        if (!User.getInstance().isLogined()) {
                            ToastTools.showToast(mContext, "请先登录");
                            return;
                        }
                        // Example: a URL with no "?" and a user-id parameter named uid, for user
                        // 42, becomes the URL followed by "?uid=42&".
                        if (stringBuffer.indexOf("?") < 0) stringBuffer.append("?");
                        // Each pair is added only when its parameter name is non-empty. The
                        // user-id value is appended without Uri.encode, while the name and phone
                        // values are encoded.
                        if (!TextUtils.isEmpty(detail.getUrlMemberParam().getUserId())) {
                            stringBuffer.append(detail.getUrlMemberParam().getUserId() + "=" + User.getInstance().getUserId() + "&");
                        }

                        if (!TextUtils.isEmpty(detail.getUrlMemberParam().getUserName())) {
                            stringBuffer.append(detail.getUrlMemberParam().getUserName() + "=" + Uri.encode(User.getInstance().getUsername()) + "&");
                        }

                        if (!TextUtils.isEmpty(detail.getUrlMemberParam().getMobile())) {
                            stringBuffer.append(detail.getUrlMemberParam().getMobile() + "=" + Uri.encode(User.getInstance().getPhone()));
                        }
                    }
                    // The assembled URL goes to the same web launcher used for plain links.
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, stringBuffer.toString());
                } else {
                    ToastTools.showToast(mContext, "链接地址为空");
                }
            }
            break;

            case "020101": { //  活动
                TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(mContext);
            }
            break;
            case "020102": {//摇一摇
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(mContext);
            }
            break;
            case "020103": {//票选
                TJVoteProviderImplWrap.getInstance().launchVoteList(mContext);
            }
            break;

            case "020104": {//直播
                startActivity(new Intent(mContext, LiveListActivity.class));
            }
            break;

            case "020105": {//调查
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(mContext);
            }
            break;
            case "020106": {//爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(mContext);
            }
            break;

            case "020107": {//主播连线
                TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(mContext);
            }
            break;

            case "020109": {//天气
                // The same fixed code is always passed to the weather screen, whichever service
                // was tapped.
                TJWeatherProviderImplWrap.getInstance().launchWeather(mContext, "CHJS110400");
            }
            break;

            case "020110": {//积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
            }
            break;
            case "020111": {//视频
                TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(mContext);
            }
            break;
            case "020112": {//音频
                TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(mContext);
            }
            break;
            case "020113": {//媒体号
                TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(mContext, detail != null ? detail.getName() : "媒体号");
            }
            break;
            case "020114": {//其他
                ToastTools.showToast(mContext, "暂不支持此类型");
            }
            break;


            case "0202": { //按照新闻栏目打开栏目
                // A categoryType of exactly "1" opens HomeColumnRainbowActivity with no extras.
                // Otherwise the channel id string is needed to open one column.
                if (!TextUtils.isEmpty(detail.getCategoryType()) && "1".equals(detail.getCategoryType())) {
                    startActivity(new Intent(mContext, HomeColumnRainbowActivity.class));
                } else if (!TextUtils.isEmpty(detail.getChannelIds())) {
                    Intent intent = new Intent(mContext, HomeColumnRainbowMoreActivity.class);
                    // The channel id string is turned into an int with Utils.string2int and passed
                    // on together with the channel name.
                    intent.putExtra("columnId", Utils.string2int(detail.getChannelIds()));
                    intent.putExtra("columnName", detail.getChannelName());
                    mContext.startActivity(intent);
                } else {
                    // With neither a category type of "1" nor channel ids, the method returns and
                    // shows no message.
                    return;
                }
            }
            break;
            case "020301": {//活动详情
                // Cases 020301 to 020309 mostly build a BaseContent from the original and content
                // ids and a content type, then let the app provider open it. Only the type differs
                // between these cases.
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.ACTIVITY.value(), 0));
            }
            break;
            case "020302": {//抽奖活动详情
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.LOTTERY.value(), 0));
            }
            break;
            case "020303": {//投票app
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.VOTE.value(), 0));
            }
            break;
            case "020304": {//打开直播详情
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.LIVEROOM.value(), 0));
            }
            break;
            case "020305": {//调查
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.SURVEY.value(), 0));
            }
            break;
            case "020306": {//爆料
                // The baoliao and anchor-detail cases take only the original content id.
                OpenHandler.openBaoliaoDetailActivity(mContext, detail.getOriginalContentId());
            }
            break;
            case "020307": {//打开主播连线详情
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(mContext, detail.getOriginalContentId());
            }
            break;
            case "020308": {//打开新闻详情
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.NEWS.value(), 0));
            }
            break;
            case "020309": {//打开专题
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(detail.getOriginalContentId(), detail.getContentId(), TypeContent.SPECIAL.value(), 0));
            }
            break;


            case "0301": {//跳转原生页面
                ToastTools.showToast(mContext, "跳转至原生类型");
            }
            break;

            // Codes not listed here, an empty enctype and 020114 all produce the same
            // unsupported-type toast.
            default: {
                ToastTools.showToast(mContext, "暂不支持此类型");
            }
            break;

        }
    }

    @Override
    public void serviceDelete(int position, AppFindButtonBean bean) {

    }
}
