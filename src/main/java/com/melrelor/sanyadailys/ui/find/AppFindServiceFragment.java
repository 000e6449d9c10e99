/*
 * Shows a services screen: it fetches a grouped list of service buttons, adds a "更多" entry to it,
 * and shows it in a pull-to-refresh list, or swaps in a loading, empty, network-error or
 * server-error view inside containerView. initEventAndData starts the first fetch and subscribes
 * to EventBus and LiveEventBus messages that trigger refetches, and every refetch goes through
 * getServiceData. Its success path feeds manageData and then updateListView. voList is the one
 * list shared with the adapter, so it is changed in place and the adapter is notified afterwards.
 * Tapping a service calls openServiceDetailCallback, which fetches that service's detail, and
 * openDetail then routes it by its enctype code.
 */
package com.melrelor.sanyadailys.ui.find;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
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
import com.melrelor.sanyadailys.ui.parking.ParkingActivity;
import com.melrelor.sanyadailys.ui.rentbike.activity.RentBikeActivity;
import com.melrelor.sanyadailys.ui.search.activity.SearchActivity;
import com.melrelor.sanyadailys.ui.weibo.SinaWeiboActivity;
import com.melrelor.sanyadailys.ui.yuedu.activity.YueDuMainActivity;
import com.melrelor.sanyadailys.utils.ToastTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 服务Fragment
 */
public class AppFindServiceFragment extends JBaseFragment implements AppFindServiceDetailInteface {

    /**
     * Holds exactly one state view at a time; each update method clears it before adding its own
     * view.
     */
    private ViewGroup containerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    /**
     * Root of the refresh list, built lazily on the first successful load and reused afterwards;
     * it is also its own tag so updateListView can tell whether it is attached.
     */
    private View detailView;
    private AppFindServiceAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<AppFindServiceBean> voList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout ll_search;
    private LinearLayout llTop;

    @Override
    protected int getLayout() {
        return R.layout.fragment_app_find_service;
    }


    /**
     * Registers for EventBus before any fetch so refresh messages are not missed; onDestroy undoes
     * the registration.
     */
    @Override
    protected void initEventAndData() {
        //注册事件
        EventBusUtil.register(this);

        containerView = findViewById(R.id.container_view);
        ll_search = findViewById(R.id.ll_search);
        llTop = findViewById(R.id.top_layout);

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });

        // The first load shows no loading view; containerView keeps whatever the layout holds
        // until a result arrives.
        getServiceData();
        // The login-state observer is bound to this fragment as lifecycle owner, so it needs no
        // matching unregister in onDestroy.
        eventBuse();
    }


    /**
     * 获取服务列表
     */
    private void getServiceData() {
        // Without a network the request is skipped and the network-error view is shown; tapping
        // that view retries through updateLoadingView.
        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        // Result handling: an unparsable body leads to the server-error view; suc 1 with a
        // non-empty list is stored and rendered; suc 1 with a null or empty list leads to the
        // empty view; any other suc shows the server message, or "请求失败" when it is blank, then the
        // server-error view.
        FindServiceApi.getListHomePageServiceInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析结果
                AppFindServiceResultBean<List<AppFindServiceBean>> baseBean = FindServiceJsonParse.getHomePageServiceList(result);
                if (baseBean == null) {
                    updateServerErrorView();
                    return;
                }
                if (baseBean.getSuc() == 1) {
                    if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                        // Clearing first means a refresh replaces the old groups instead of
                        // appending to them.
                        voList.clear();
                        voList.addAll(baseBean.getData());
                        // manageData reads voList.get(0), which is safe only because this branch
                        // has just checked that the list is non-empty.
                        manageData();
                    } else {
                        updateEmptyView();
                    }
                } else {
                    ToastTools.showToast(mContext, TextUtils.isEmpty(baseBean.getMessage()) ? "请求失败" : baseBean.getMessage());
                    updateServerErrorView();
                }
            }

            // Transport failures all end on the server-error view; only the offline check above
            // leads to the network-error view.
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
     * 数据预处理
     */
    private void manageData() {
        //判断是否显示更多按钮
        int index = -1;
        // Looks for the group with classifyId -1, the one that gets the "更多" button. The first
        // element is checked directly so the common case skips the loop, and the loop stops at the
        // first match, so only one group ever gets the button.
        if (voList.get(0).getClassifyId() != -1) {
            int size = voList.size();
            for (int i = 0; i < size; i++) {
                if (voList.get(i).getClassifyId() == -1) {
                    index = i;
                    break;
                }
            }
        } else {
            index = 0;
        }
        // Example: a -1 group with 5 buttons gets a sixth "更多" button with more=true; a group that
        // already has 8 or more gets none. A null button list is first replaced by an empty one,
        // which then receives the button.
        if(index>=0){
            //说明有更多分类
           if(voList.get(index).getServiceInfoArray()==null){
               //说明没有数据
               ArrayList<AppFindButtonBean> list =new ArrayList<>();
               voList.get(index).setServiceInfoArray(list);
           }
           if(voList.get(index).getServiceInfoArray().size()<8){
               //添加更多按钮
               AppFindButtonBean buttonBean =new AppFindButtonBean();
               buttonBean.setName("更多");
               buttonBean.setMore(true);
               voList.get(index).getServiceInfoArray().add(buttonBean);
           }
        }else{
            //说明没有更多分类
            AppFindServiceBean appFindServiceBean =new AppFindServiceBean();
            appFindServiceBean.setClassifyId(-1);
            List<AppFindButtonBean> list =new ArrayList<>();
            AppFindButtonBean buttonBean =new AppFindButtonBean();
            buttonBean.setName("更多");
            buttonBean.setMore(true);
            list.add(buttonBean);
            appFindServiceBean.setServiceInfoArray(list);
            voList.add(0,appFindServiceBean);
        }
        // Runs after every change to voList so the adapter's notifyDataSetChanged sees the final
        // list.
        updateListView();

    }

    private void initListView() {
        // Inflated with a null parent, so layout params come from the addView call in
        // updateListView.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = detailView.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Only pull-down refresh is enabled; the whole list comes in one request, so there is
        // nothing to page.
        refreshLayout.setEnableLoadMore(false);
        // A pull refetches through getServiceData; the refresh animation is stopped in
        // updateListView.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        recyclerView = detailView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The fragment is passed as the detail callback, so a tap in the adapter comes back to
        // openServiceDetailCallback.
        adapter = new AppFindServiceAdapter(mContext, voList,this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 更新主视图
     */
    private void updateListView() {
        // The lookup finds detailView only while it is attached to containerView. After a loading
        // or error view has replaced it, the list is built if needed and swapped back in;
        // otherwise it stays in place and only its data is refreshed.
        if (containerView.findViewWithTag(detailView) == null) {
            if (detailView == null) {
                initListView();
            }
            detailView.setTag(detailView);
            containerView.removeAllViews();
            containerView.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Stops the pull-to-refresh animation started by a pull; with no refresh running, the list
        // is still redrawn below.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }


    /**
     * The loading, empty, error and server-error views are each inflated once on first use and
     * then reused; empty and error views retry on tap.
     */
    private void initLoadingView() {
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
    }


    private void initEmptyView() {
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
        serverErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
            }
        });
    }


    /**
     * Besides showing the spinner, this starts a fetch, so callers do not need to fetch again.
     * When containerView is still null (before initEventAndData), nothing is shown and no request
     * is made.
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
     * These three show-state methods only swap the view; unlike updateLoadingView they start no
     * request.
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

    public void updateServerErrorView() {
        if (containerView != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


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
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initEventAndData.
        EventBusUtil.unregister(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top bar by the status bar height for the immersive layout that
        // immersionBarEnabled turns on.
        ImmersionBar.setTitleBar(this,llTop);
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        if (event != null) {
            // Code 1001 first switches to the loading view, which already fetches; the
            // unconditional call below then starts another request, so this code gives two fetches
            // and any other code gives one.
            if (event.getCode() == 1001) {
                updateLoadingView();
            }
        }
        getServiceData();
    }

    /**
     * Refetches when the user logs in or logs out; other login states are ignored.
     * updateLoadingView already fetches, so each such event also starts two requests.
     */
    private void eventBuse() {
        //监听用户登录状态信息改变
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||
                            userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        //用户登录成功或者用户注销
                        updateLoadingView();
                        getServiceData();
                    }
                }
            }
        });
    }


    /**
     * 获取服务详情并打开
     */
    @Override
    public void openServiceDetailCallback(int serviceId) {
        // The dialog is dismissed in onFinished, which this callback reaches on success and on
        // error alike.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(serviceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body shows no toast; only the dialog is dismissed.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // A TypeToken keeps the generic ServiceDetail type, so Gson fills data as
                        // a ServiceDetail and not as a plain map.
                        Type type = new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                        }.getType();
                        AppFindServiceResultBean<ServiceDetail> resultBean = new Gson().fromJson(result, type);
                        if (resultBean != null) {
                            if (resultBean.getSuc() == 1) {
                                ServiceDetail serviceDetail = resultBean.getData();
                                if (serviceDetail != null) {
                                    // openDetail runs inside this try block, so an exception
                                    // thrown while launching a target is also caught and shown as
                                    // "请求失败".
                                    openDetail(serviceDetail);
                                } else {
                                    ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                ToastTools.showToast(mContext, !TextUtils.isEmpty(resultBean.getMessage()) ? resultBean.getMessage() : "请求失败");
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
                dismissDialog();
            }
        });
    }

    /**
     * 打开服务详情
     */
    private void openDetail(ServiceDetail serviceDetail) {
        // A null detail or a blank enctype cannot be routed and gets the unsupported-type toast.
        if(serviceDetail==null|| TextUtils.isEmpty(serviceDetail.getEnctype())){
            ToastTools.showToast(mContext,"暂不支持此类型");
            return;
        }
        // The enctype picks the target. 0101 and 0103 open the url unchanged. 0102 opens the url
        // with user parameters appended. Codes beginning with 0201 open module home screens. Codes
        // beginning with 0203 open one content item. 0202 opens a column. 0301 dispatches on
        // customCode. Unknown codes show the unsupported toast.
        switch (serviceDetail.getEnctype()){
            case "0101":
            case "0103":
                if(!TextUtils.isEmpty(serviceDetail.getUrl())){
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext,serviceDetail.getUrl());
                }else{
                    ToastTools.showToast(mContext,"链接地址为空");
                }
                break;
            // With a null urlMemberParam the url opens unchanged and no login is needed; otherwise
            // a logged-out user is sent to login and the page is not opened.
            case "0102":
                //链接需拼接用户参数
                if(!TextUtils.isEmpty(serviceDetail.getUrl())){
                    StringBuffer url =new StringBuffer(serviceDetail.getUrl());
                    if(serviceDetail.getUrlMemberParam()!=null){
                        //判断是否登录
                        if(!User.getInstance().isLogined()){
                            ToastTools.showToast(mContext,"请先登录");
                            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                            return;
                        }
                        // The parameter names come from urlMemberParam and the values come from
                        // the current User; only a non-empty name adds its pair.
                        if(url.indexOf("?")<0) url.append("?");
                        if(!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserId())){
                            // Each parameter is appended as "name=value&" straight after the
                            // configured url ("?" is added when it has none), so a url with a
                            // query must end with "&". Values are encoded. Example: "page?" with
                            // userId name "uid" and mobile name "tel" gives
                            // "page?uid=42&tel=" followed by the phone. The mobile pair is written
                            // last and without a trailing "&". If it is absent, the url ends with
                            // "&".
                            url.append(serviceDetail.getUrlMemberParam().getUserId()+"="+ User.getInstance().getUserId()+"&");
                        }
                        // For example, a name field "nick" and username "a b" append
                        // "nick=a%20b&", because Uri.encode escapes the value.
                        if(!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserName())){
                            url.append(serviceDetail.getUrlMemberParam().getUserName()+"="+Uri.encode(User.getInstance().getUsername())+"&");
                        }
                        if(!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getMobile())){
                            url.append(serviceDetail.getUrlMemberParam().getMobile()+"="+Uri.encode(User.getInstance().getPhone()));
                        }
                    }
                    // Reached with or without member parameters; the only exit without opening a
                    // page is the login redirect.
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext,url.toString());
                }else{
                    ToastTools.showToast(mContext,"链接地址为空");
                }
                break;

            case "020101"://活动列表
                TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(mContext);
                break;


            case "020102"://摇一摇
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(mContext);
                break;

            case "020103"://投票
                TJVoteProviderImplWrap.getInstance().launchVoteList(mContext);
                break;
            case "020104"://直播
                Intent live =new Intent(mContext, LiveListActivity.class);
                startActivity(live);
                break;

            case "020105"://调查
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(mContext);
                break;

            case "020106"://爆料
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(mContext);
                break;

            case "020107"://主播
                TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(mContext);
                break;

            case "020109"://气象

                // The weather screen always opens with this fixed code and ignores the values in
                // serviceDetail.
                TJWeatherProviderImplWrap.getInstance().launchWeather(mContext,"CHJS110400");
                break;

            case "020110"://积分商城
                TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
                break;

            case "020111"://视频
                TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(mContext);
                break;

            case "020112"://听新闻
                TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(mContext);
                break;

            case "020113"://媒体号
                TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(mContext,serviceDetail!=null?serviceDetail.getName():"媒体号");
                break;

            case "020114":
                ToastTools.showToast(mContext,"暂不支持此类型");
                break;

            // Each 0203 code wraps originalContentId and contentId in a BaseContent with the
            // matching TypeContent value and 0 as the last argument, and lets the app provider
            // open it.
            case "020301"://活动
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.ACTIVITY.value(),0));
                break;
            case "020302"://抽奖
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.LOTTERY.value(),0));
                break;
            case "020303"://投票
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.VOTE.value(),0));
                break;
            case "020304"://直播
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.LIVEROOM.value(),0));
                break;
            case "020305"://调查
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.SURVEY.value(),0));
                break;
            case "020306"://爆料详情
                // The detail and anchor cases pass only originalContentId; contentId is not used.
                OpenHandler.openBaoliaoDetailActivity(mContext, serviceDetail.getOriginalContentId());
                break;
            case "020307"://主播详情
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(mContext, serviceDetail.getOriginalContentId());
                break;
            case "020308"://新闻
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.NEWS.value(),0));
                break;
            case "020309"://专题
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,new BaseContent(serviceDetail.getOriginalContentId(),serviceDetail.getContentId(), TypeContent.SPECIAL.value(),0));
                break;

                case "0202"://栏目
                    // categoryType "1" opens the rainbow column screen with no extras. Any other
                    // value needs channelIds, parsed to an int columnId and sent with the channel
                    // name. With empty channelIds nothing opens and no toast is shown.
                    if(!TextUtils.isEmpty(serviceDetail.getCategoryType())&&"1".equals(serviceDetail.getCategoryType())){
                        Intent rainbow =new Intent(mContext, HomeColumnRainbowActivity.class);
                        startActivity(rainbow);

                    }else{
                        if(!TextUtils.isEmpty(serviceDetail.getChannelIds())){
                            Intent intent =new Intent(mContext, HomeColumnRainbowMoreActivity.class);
                            intent.putExtra("columnId",Utils.string2int(serviceDetail.getChannelIds()));
                            intent.putExtra("columnName",serviceDetail.getChannelName());
                            mContext.startActivity(intent);
                        }
                    }
                    break;

                case "0301"://应用服务
                    // Dispatches on customCode; unknown codes fall to the inner default and do
                    // nothing, unlike the outer default, which shows a toast.
                    switch (serviceDetail.getCustomCode()){
                        case "030101":
                            TJScanProviderImplWrap.getInstance().launcScanHome(mContext);
                            break;
                        case "030102"://公交查询
                            OpenHandler.openBus(mContext);
                            break;
                        case "030103"://自助租车
                            Intent renbike =new Intent(mContext, RentBikeActivity.class);
                            startActivity(renbike);
                            break;
                        case "030104":
                            Intent reader =new Intent(mContext, SinaWeiboActivity.class);
                            // The activity receives the extra "type" set to 3.
                            reader.putExtra("type",3);
                            startActivity(reader);
                            break;
                        case "030105":
                            Intent yuedu =new Intent(mContext, YueDuMainActivity.class);
                            startActivity(yuedu);
                            break;
                        case "030106":
                            Intent parking =new Intent(mContext, ParkingActivity.class);
                            startActivity(parking);
                            break;
                        case "030107":
                            OpenHandler.openDZSW(mContext);
                            break;
                        case "030108":
                            OpenHandler.openQJMZ(mContext);
                            break;
                        default:
                            break;
                    }
                    break;
            // Also covers codes 020108 and 020112's neighbours not listed above, such as any
            // enctype the server adds later, which show the unsupported toast.
            default:
                ToastTools.showToast(mContext,"暂不支持此类型");
                break;
        }
    }

}
