/*
 * Shows either the followed channels or the recommended ones as a header row, followed by a paged
 * content list, in one refreshable RecyclerView. Loading takes two requests:
 * getMySubscribeSelfMedia fetches the channel list and the mode, and its onFinished starts
 * listContentList, which fetches content for that mode and page and then rebuilds the adapter list
 * through loadDataView. These callbacks share the header bean, the cached rows, the page and the
 * mode. A refresh, a login or logout event, or a follow-count event restarts step one, while
 * load-more runs only step two on the next page.
 */
package com.tj.tjmediasub.fragment;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaConstant;
import com.tj.tjmediasub.bean.MediaFollowNewsListBinder;
import com.tj.tjmediasub.bean.MediaFollowTopBinder;
import com.tj.tjmediasub.bean.MediaNewestListBean;
import com.tj.tjmediasub.bean.MediaROrSubFreChannelBean;
import com.tj.tjmediasub.bean.MediaTopFollowBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.OnClickMediaDetailListener;
import com.tj.tjmediasub.listeners.OnClickMediaMoreLoginListener;
import com.tj.tjmediasub.listeners.OnClickMediaNewsDetailListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 关注频道列表
 */
public class MediaFollowListFragment extends JBaseFragment implements
        OnClickMediaDetailListener, OnClickMediaMoreLoginListener,OnClickMediaNewsDetailListener {
    private SmartRefreshView mRefreshLayout;
    /**
     * The page is shared by both steps: step one resets it to the first page, and step two checks
     * isFirstPage to decide whether new rows replace the cache or are appended to it.
     */
    private Page page = new Page();
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();
    private MediaTopFollowBean mediaTopFollowBean = new MediaTopFollowBean();
    private List<MediaNewestListBean> mediaFollowNewsListBeans = new ArrayList<>();
    private BaseBinderAdapter mAdapter;
    private List<Object> mData;
    /**
     * The mode stays recommend until a channel response supplies a type. The header title, the
     * header's more-tap target and the step-two request all read it.
     */
    private int mRecommendOrSubscribe=MediaConstant.Media_Recommend; //1是推荐，2是我的关注

    public static MediaFollowListFragment newInstance() {
        return new MediaFollowListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_mysub_list;
    }

    @Override
    protected void initEventAndData() {

        initview();
        initEvent();
        mRefreshLayout.showLoading();
        getMySubscribeSelfMedia();
        eventBus();
    }

    /**
     * 初始化控件
     */
    private void initview() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        MediaFollowNewsListBinder binder = new MediaFollowNewsListBinder(this,this);
        // Each item class has its own binder, so mData can mix one MediaTopFollowBean header with
        // MediaNewestListBean rows; an object of any other class would have no binder.
        mAdapter.addItemBinder(MediaTopFollowBean.class, new MediaFollowTopBinder(this, this))
                .addItemBinder(MediaNewestListBean.class, binder);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page reset here is repeated inside getMySubscribeSelfMedia; the refresh goes
                // through step one so that the mode and channel list are read again.
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the mode it already has; rows from the next page are appended in
                // onSuccess and appear once onFinished rebuilds the list.
                page.nextPage();
                listContentList();
            }
        });
    }

    /**
     * 加载数据视图
     */
    private void loadDataView() {
        // The list is built anew each time with the header first and then every cached row, so 10
        // cached rows give 11 adapter items.
        mData = new ArrayList<>();
        initGridData();
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载表头展示数据
     */
    private void initGridData() {

        // Any mode other than the subscribe code, including an unknown value, gets the second
        // title string.
        mediaTopFollowBean.setTitle(mRecommendOrSubscribe == MediaConstant.Media_SubscribeFreChannel?"\u6211\u7684\u5173\u6ce8":"\u4e3a\u60a8\u63a8\u8350");
        // Exactly one header entry is shown: the login prompt when nobody is logged in, and the
        // more entry otherwise.
        boolean notLoggedIn = !User.isAlreadyLogined();
        mediaTopFollowBean.setShowFollowLogin(notLoggedIn);
        mediaTopFollowBean.setShowFollowMore(!notLoggedIn);
        mData.add(mediaTopFollowBean);
    }

    /**
     * 加载列表数据
     */
    private void initListData() {

        mData.addAll(mediaFollowNewsListBeans);
    }


    /**
     * 获取我的关注订阅的列表 第一步
     */
    public void getMySubscribeSelfMedia() {
        if(mediaFollowNewsListBeans!=null){
            // Cached rows are cleared before the request, so a failed step two leaves only the
            // header; step two then starts again from the first page.
            mediaFollowNewsListBeans.clear();
        }
        page.setFirstPage();
        MediaSubApi.listRecommendOrSubscribeFreChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            // onFinished runs after success, error or cancel alike, so step two also runs when the
            // channel request fails, using the mode and channels from before.
            @Override
            public void onFinished() {
                listContentList();
            }

            @Override
            public void onSuccess(String result) {
                MediaROrSubFreChannelBean bean = MediaSubJsonParser.listRecommendOrSubscribeFreChannel(result);
                if (bean != null) {
                    mRecommendOrSubscribe = bean.getType();
                    // An empty channel list leaves mySubList and the header's channels as they
                    // were.
                    if(!bean.getList().isEmpty()){
                        mySubList=bean.getList();
                        mediaTopFollowBean.setMySubList(mySubList);
                    }

                }
            }
        });
    }

    /**
     * 获取我的关注对应的内容列表 第二步
     */
    private void listContentList() {
        MediaSubApi.listRecommendORMySubscribeContent(mRecommendOrSubscribe,page,new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            // Even after an error the following onFinished still rebuilds the list from the cache,
            // which holds only the header after a first-page failure.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                    mRefreshLayout.showDataFailed();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
                loadDataView();
            }

            @Override
            public void onSuccess(String result) {
                List<MediaNewestListBean> listBeans = MediaSubJsonParser.getListMediaNewest(result);

                // On the first page, a null result, or an empty result with no channels, shows the
                // no-data view; an empty result when channels exist clears the cache, so the
                // header still shows. Later pages use the same test to choose between "no more
                // data" and appending, so while channels exist an empty page appends nothing and
                // no end is signalled.
                if (page.isFirstPage()) {
                    // 新数据
                    if (listBeans == null || (listBeans.size() == 0 && (mySubList==null || mySubList.size()==0))) {
                        mRefreshLayout.showNoData();
                    } else {
                        mediaFollowNewsListBeans.clear();
                        mediaFollowNewsListBeans.addAll(listBeans);
                        mRefreshLayout.hideLoading();
                    }

                } else {
                    // 加载更多数据
                    if (listBeans == null || (listBeans.size() == 0 && (mySubList==null || mySubList.size()==0)))
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else
                        mediaFollowNewsListBeans.addAll(listBeans);
                    mRefreshLayout.hideLoading();

                }

            }
        });

    }

    /**
     * 去媒体号搜索界面
     */
    @Override
    public void onItemClickMediaMore() {
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
    }

    /**
     * 去登录界面
     */
    @Override
    public void onItemClickLogin() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    /**
     * 去我的订阅 /媒体号页面
     */
    @Override
    public void onItemClickMediaMySubMore() {

        // The target depends on the mode from the last channel response: subscribe mode opens the
        // user's subscriptions, and any other value opens media search.
        if(mRecommendOrSubscribe == MediaConstant.Media_SubscribeFreChannel) {//我的订阅
                TJMediaSubProviderImplWrap.getInstance().launchMySubscribeActivity(mContext);
        }else {//推荐列表 去搜索
                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(mContext);
        }

    }

    /**
     * MediaFollowNewsListBinder中点击内容的回调，此处不做处理
     * @param mediaDetail 被点击的内容
     */
    @Override
    public void onItemClickMediaNewsDetail(MediaNewestListBean mediaDetail) {

    }

    /**
     * 媒体号点击触发跳转
     * @param freChannelId 跳转到对应的媒体号详情页面
     */
    @Override
    public void onItemClickMediaDetail(int freChannelId) {
        TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, freChannelId);
    }

    /**
     * 监听
     */
    private void eventBus() {
        //登录事件变化 重新获取数据
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {//主页面的登录状态
            @Override
            public void onChanged(UserMessageEvent mes) {
                // Bound to this fragment's lifecycle. Only login success and logout trigger a
                // reload; a null event or any other state code is ignored.
                if (null != mes && (mes.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || mes.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                    getMySubscribeSelfMedia();
                }
            }
        });
        //关注数变化 重新获取列表
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mes) {
                // Any follow-count event restarts from step one, whatever its string payload.
                getMySubscribeSelfMedia();
            }

        });
    }
}
