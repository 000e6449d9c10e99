/*
 * Shows the member's collected items one page at a time from UserApi in a SmartRefreshView.
 * Pull-to-refresh restarts at the first page, and load-more moves the shared Page forward. A
 * toolbar toggle puts the adapter into edit mode; deleting an item calls
 * CollectionHandler.isCollection and removes the row once it completes. Tapping an item opens its
 * content through TJAppProviderImplWrap. A sticky EventBus message with code 1000 and data true
 * reloads the first page. The subscription is made at init and undone in onDestroy, which also
 * clears the sticky event.
 */
package com.tj.tjuser;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjuser.adapter.UserCollectAdapter;
import com.tj.tjuser.bean.UserCollectBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.MyCollectOnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class UserCollectListActivity extends JBaseActivity implements MyCollectOnItemClick {

    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private List<UserCollectBean> mListData = new ArrayList<>();
    private UserCollectAdapter adapter;
    /**
     * The right toolbar text and the adapter's edit mode both follow this flag.
     */
    private boolean isEditFlag = false;
    /**
     * One Page object is shared by refresh, load-more and the event reload. Each sets or moves it
     * before calling initData, which reads it in the callback.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_my_collect_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // The loading view is shown before the first request, and the request callbacks hide it.
        mRefreshLayout.showLoading();
        initData();
        // A sticky event is delivered as soon as the object registers. A pending refresh message
        // can therefore start a second first-page load right after the one above.
        EventBusUtil.register(this);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserCollectAdapter(mListData, this);
        mRefreshLayout.setAdapter(adapter);
        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
        wrapToolbar.setRightTextVisibility(true);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Editing is refused while the list is empty, and the flag stays unchanged.
                if (mListData == null || mListData.size() == 0) {
                    ToastTools.showToast(mContext, "暂无数据，不可编辑哦~");
                    return;
                }
                // The text is set before the flag flips, so it names what the next tap does: the
                // complete label while editing, the edit label otherwise.
                if (isEditFlag) {
                    wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                } else {
                    wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_compete_str));
                }

                isEditFlag = !isEditFlag;
                if (adapter != null) adapter.setEditable(isEditFlag);
            }
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to the first page, so the success path replaces the list
                // instead of appending.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        UserApi.listMemberCollect(mContext, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserCollectBean> dataBeans = UserJsonParser.listMemberCollect(result);
                // A first-page result replaces the adapter contents. If that page is empty, the
                // no-data view is shown and the toolbar text goes back to the edit label.
                if (page.isFirstPage()) {
                    if (!adapter.getData().isEmpty()) {
                        adapter.getData().clear();
                    }
                    if (!dataBeans.isEmpty()) {
                        mRefreshLayout.hideLoading();
                        adapter.addData(dataBeans);
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.showNoData();
                        }
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                    }
                } else {
                    // On later pages, an empty result ends load-more with no more data; a
                    // non-empty one is appended.
                    if (dataBeans.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        adapter.addData(dataBeans);
                    }
                    mRefreshLayout.hideLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the page is rolled back; a cancel leaves the page unchanged.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the refresh and
                // load-more indicators are ended in every outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(UserCollectBean userCollectBean) {
        int id;
        // Items whose isSpecial equals the MEDIA flag pass contentId as both ids to BaseContent.
        // Other items pass their own id first, then contentId.
        if (userCollectBean.getIsSpecial() == TypeFlag.MEDIA.getmFromFlag()) {
            id = userCollectBean.getContentId();
        } else {
            id = userCollectBean.getId();
        }
        BaseContent baseContent = new BaseContent(id,userCollectBean.getContentId(), userCollectBean.getContentType(), userCollectBean.getIsSpecial());
        TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
    }

    @Override
    public void onItemDeleteClick(final UserCollectBean userCollectBean) {
        if (userCollectBean != null) {
            // The row is removed in onComplete no matter what isCollection value comes back.
            CollectionBean collectionBean = new CollectionBean(userCollectBean.getId(), userCollectBean.getContentId(), userCollectBean.getContentType(), userCollectBean.getIsSpecial(), true);
            CollectionHandler.isCollection(mContext, collectionBean, new CallbackInterfaceCollection() {
                @Override
                public void onComplete(int isCollection) {
                    adapter.remove(userCollectBean);
                    // Deleting the last row shows the no-data view and resets the toolbar text to
                    // the edit label.
                    if (adapter.getItemCount() == 0) {
                        mRefreshLayout.showNoData();
                        wrapToolbar.setRightText(getResources().getString(R.string.tjuser_collect_edit_str));
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventMessage(EventMessage eventMessage) {
        System.out.println("==========刷新列表=======");
        // Only code 1000 with Boolean data true reloads the list. Other codes, non-Boolean data
        // and false are ignored.
        if (eventMessage.getCode() == 1000) {
            Object data = eventMessage.getData();
            if (data instanceof Boolean) {
                boolean notifyData = (boolean) data;
                if (notifyData) {
                    System.out.println("==========刷新列表==notifyData====="+notifyData);
                    page.setFirstPage();
                    initData();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Removing the latest sticky EventMessage keeps it from being delivered again to the next
        // instance when that instance registers.
        EventMessage eventMessage = EventBusUtil.getStickyEvent(EventMessage.class);
        if (eventMessage != null) {
            EventBusUtil.removeStickyEvent(eventMessage);
        }
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }
}
