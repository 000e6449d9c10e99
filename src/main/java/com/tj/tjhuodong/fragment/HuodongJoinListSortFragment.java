/*
 * Shows one activity's entries as a paged, pull-to-refresh list and lets the user vote for them.
 * The arguments set the activity, sort order, layout type and whether several entries can be voted
 * for at once. initView picks the binder and layout manager from the type, and initData fetches
 * the page the shared Page object points at. Each response either replaces the list (first page)
 * or appends to it, and it updates the host activity's entry count and the submit button. A single
 * vote sends one id, while multi-select gathers ids in selectedItemIdsSet and sends them
 * comma-joined from the submit button.
 */
package com.tj.tjhuodong.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.HuodongJoinItemDetail2Activity;
import com.tj.tjhuodong.HuodongJoinlistActivity;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.bean.ApplyFormListItem;
import com.tj.tjhuodong.bean.HuodongJoinListObj;
import com.tj.tjhuodong.binder.JoinList1Binder;
import com.tj.tjhuodong.binder.JoinList2Binder;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.listener.OnActivityResultListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 报名列表页(单选和多选)
 * <p>
 * Entry list for one activity. The layout and binder are chosen from the applyFormType
 * argument: 1 gives a two-column staggered grid, 2 a vertical list.
 */
public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener, View.OnClickListener{

    private static final String TAG = HuodongJoinListSortFragment.class.getSimpleName();
    /**
     * A value of 0 means no argument was given, and initData then sends no request.
     */
    private int activityId;
    private int applyFormType; // 报名类型 1：人像 2：物表
    /**
     * Shared by the refresh listener, initData and its callbacks. The page is moved before a
     * request is made and rolled back when the request fails.
     */
    private Page page;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private BaseBinderAdapter baseBinderAdapter;
    /**
     * Holds the latest parsed response. setContentData reads it, so it must be assigned before
     * that call.
     */
    private HuodongJoinListObj huodongJoinListObj;
    private SmartRefreshView srvRefresh;

    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private boolean isMultiselect;// 是否多选
    /**
     * Upper limit on selected entries, checked in onClick. With the default of 0, every non-empty
     * selection is refused with a toast.
     */
    private int multiselectNumber; // 多选个数
    private TextView tvSubmitVote;
    private User user;
    /**
     * Holds the applyFormId of each entry whose select flag is set. handleMultipleVote keeps the
     * set and the flags in step.
     */
    private HashSet<Integer> selectedItemIdsSet; // 多选ID集合
    private int sortByWhat;

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_fragment_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        srvRefresh = findViewById(R.id.srv_list);
        tvSubmitVote = findViewById(R.id.tv_submit);
        tvSubmitVote.setOnClickListener(this);

        // The arguments are read before initView because initView branches on applyFormType and
        // isMultiselect.
        activityId = getArguments().getInt("activityId", 0);
        applyFormType = getArguments().getInt("applyFormType", 0);
        sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        multiselectNumber = getArguments().getInt("multiselectNumber", 0);
        page = new Page();

        initView();
        // The loading state is shown before the first request and hidden in onSuccess once the
        // data is set.
        srvRefresh.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh resets to the first page, so setContentData replaces the list.
                // Load more advances the page, so the results are appended.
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

    private void initView() {
        user = User.getInstance();
        selectedItemIdsSet = new HashSet<>();
        // Both branches wire the same vote handlers, but to different child ids, because the two
        // item layouts name their select and vote views differently.
        if (2 == applyFormType) {
            baseBinderAdapter = new BaseBinderAdapter();
            baseBinderAdapter.addItemBinder(ApplyFormListItem.class, new JoinList2Binder(isMultiselect));
            baseBinderAdapter.addChildClickViewIds(R.id.iv_things_multi_select, R.id.tv_vote);
            baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyFormListItem item = null;
                    List data = adapter.getData();
                    // The item stays null on an empty list, and both vote handlers ignore null.
                    if (data != null && data.size() > 0) {
                        item = (ApplyFormListItem) data.get(position);
                    }
                    if (view.getId() == R.id.iv_things_multi_select) {
                        handleMultipleVote(item);
                    } else if (view.getId() == R.id.tv_vote) {
                        handleSingleVote(item);
                    }
                }
            });

            linearLayoutManager = new LinearLayoutManager(mContext);
            srvRefresh.setLayoutManager(linearLayoutManager);
            srvRefresh.setAdapter(baseBinderAdapter);
        } else if (1 == applyFormType) { // 人像
            baseBinderAdapter = new BaseBinderAdapter();
            baseBinderAdapter.addItemBinder(ApplyFormListItem.class, new JoinList1Binder(isMultiselect));
            baseBinderAdapter.addChildClickViewIds(R.id.iv_person_multi_select, R.id.cl_vote);
            baseBinderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ApplyFormListItem item = null;
                    List data = adapter.getData();
                    if (data != null && data.size() > 0) {
                        item = (ApplyFormListItem) data.get(position);
                    }
                    if (view.getId() == R.id.iv_person_multi_select) {
                        handleMultipleVote(item);
                    } else if (view.getId() == R.id.cl_vote) {
                        handleSingleVote(item);
                    }
                }
            });

            // Two columns, with JoinList1Binder sizing each cell from its picture's proportions.
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            srvRefresh.setLayoutManager(staggeredGridLayoutManager);
            srvRefresh.setAdapter(baseBinderAdapter);
        }

        // Set after the branches because both layouts share it. A tap elsewhere on an item opens
        // that item's detail page by applyFormId.
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<?> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    ApplyFormListItem item = (ApplyFormListItem) data.get(position);
                    if (item != null) {
                        HuodongJoinItemDetail2Activity.launch(getActivity(), item.getApplyFormId());
                    }
                }
            }
        });

        // The submit button is used only in multi-select mode. Single votes are sent straight from
        // each item's vote view.
        if (isMultiselect) {//多选
            tvSubmitVote.setVisibility(View.VISIBLE);
        } else {
            tvSubmitVote.setVisibility(View.GONE);
        }
    }

    /**
     * 处理多选投票
     *
     */

    private void handleMultipleVote(ApplyFormListItem item) {
        // Toggles the entry. Tapping an entry with id 7 once adds 7 to the set and marks it
        // selected; tapping again removes 7 and clears the mark. The whole list is then rebound to
        // refresh the highlight.
        if (item != null) {
            if (item.isSelect()) {
                int applyFormId = item.getApplyFormId();
                selectedItemIdsSet.remove(applyFormId);
                item.setSelect(false);
            } else {
                int applyFormId = item.getApplyFormId();
                selectedItemIdsSet.add(applyFormId);
                item.setSelect(true);
            }

            if (baseBinderAdapter != null) {
                baseBinderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理单项投票;
     *
     * @param item
     */
    private void handleSingleVote(ApplyFormListItem item) {
        if (item != null) {
            // Sent through the same endpoint as a multi-select vote, with just one id, so the
            // response handling is shared.
            loadMulitVote(String.valueOf(item.getApplyFormId()));
        }
    }

    /**
     * 设置列表数据;
     *
     */
    private void setContentData() {
        // The type from the response is stored, but initView is not run again, so the layout
        // chosen from the argument remains.
        applyFormType = huodongJoinListObj.getApplyFormType();

        if (huodongJoinListObj.getApplyFormList() != null) { // 报名表列表信息;
            // 报名表总数;
            ((HuodongJoinlistActivity) getContext()).initJionCount("" + huodongJoinListObj.getCount(), isMultiselect);
            // page.isFirstPage decides between replacing the list after a refresh and appending to
            // it after a load more.
            if (page.isFirstPage()) {
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setList(huodongJoinListObj.getApplyFormList());
                }
            } else {
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.addData(huodongJoinListObj.getApplyFormList());
                }
            }

            // The count in the label is the size of the selection when this page arrived. When
            // voting is not allowed, the button is greyed and relabelled instead.
            if (huodongJoinListObj.isVote()) {
                tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");// 投票;
            } else { // 判断是否可以投票;
                tvSubmitVote.setBackgroundResource(R.drawable.tjhuodong_common_round_shape_order_huodong_grey);
                tvSubmitVote.setText("今日已投票");
            }

            // Receives the whole adapter list, not just this page, so the helper sees everything
            // loaded so far.
            SmartRefreshHelp.finishRefresh(srvRefresh, baseBinderAdapter.getData());
        } else {
            ((HuodongJoinlistActivity) getContext()).initJionCount("0", isMultiselect);
        }

    }

    /**
     * 获取报名列表数据;
     */
    private void initData() {
        // Without an activity id no request is sent, and the list stays in its loading state.
        if(activityId !=0){
            HuodongApi.getHuodongJoinListData(user.getUserId() + "", activityId, sortByWhat, page.getPageNo(), page.getPageSize(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null context means the fragment is no longer attached. The response is
                    // then dropped before any view is touched.
                    if (getContext() == null) {
                        return;
                    }
                    Gson gson = new Gson();
                    JSONObject data = null;
                    try {
                        data = BaseJsonParser.filterData(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A response that filterData rejects is handled like a network error, so
                        // the page is rolled back.
                        onError(e, true);
                        return;
                    }
                    huodongJoinListObj = gson.fromJson(data.toString(), HuodongJoinListObj.class);
                    setContentData();
                    srvRefresh.hideLoading();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (page != null) {
                        // Pairs with nextPage in onLoadMore, so a failed load more asks for the
                        // same page on the next attempt.
                        page.rollBackPage();
                    }
                }

                @Override
                public void onFinished() {
                    if (page == null) {
                        return;
                    }
                    // Ends the refresh or load-more animation whether the request succeeded or
                    // failed.
                    SmartRefreshHelp.finishRefresh(srvRefresh);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmitVote) {
            user = User.getInstance();
            // Voting needs a logged-in user. Otherwise the login screen opens and nothing is sent.
            if (!user.isLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            // An empty selection does nothing. More than multiselectNumber entries only shows a
            // toast and keeps the selection.
            if (selectedItemIdsSet != null && selectedItemIdsSet.size() > 0) {
                if (selectedItemIdsSet.size() <= multiselectNumber) {
                    loadMulitVote(getSelectedVoteItemIds());
                } else {
                    ToastUtils.showToast("最多选择"+multiselectNumber+"个");
                }
            }
        }
    }

    /**
     * 多选投票接口;
     * @param applyFormIds 多选ID，逗号分隔;
     */
    private void loadMulitVote(String applyFormIds) {
        HuodongApi.multiselectTopApplyForm(applyFormIds, activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the selection is cleared and the list is reloaded from the first
                // page, so the vote counts are fetched again. On failure the server's message is
                // shown.
                Result re = BaseJsonParser.getResult(result);
                if (re.isSuccess()) {
                    ToastUtils.showToast("投票成功呦！");
                    if (selectedItemIdsSet != null) {
                        selectedItemIdsSet.clear();
                    }
                    page.setFirstPage();
                    initData();
                } else {
                    ToastUtils.showToast(re.getMsg());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    // 拼接字符串
    public String getSelectedVoteItemIds() {
        // Builds the comma list that loadMulitVote sends. Ids 3 and 8 become "3,8" or "8,3",
        // following the set's iteration order rather than the order they were picked.
        if (selectedItemIdsSet == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();// 得到字符串;
        if (selectedItemIdsSet != null) {
            Iterator<Integer> iterator = selectedItemIdsSet.iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();// 继续下一个索引
                stringBuilder.append(String.valueOf(id));
                stringBuilder.append(",");
            }
            // Drops the trailing comma. A single id such as 5 gives "5," of length 2, which is
            // trimmed to "5".
            if (stringBuilder.length() > 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        } else {
            return stringBuilder.toString();
        }
    }

}
