/*
 * Runs the service-centre search screen on top of the paging list base class. The user types a
 * keyword, the keyword is saved to the local history store, and the base is asked to reload a list
 * from the listServiceInfo endpoint using the body built in getRequestBodyMap. A search can start
 * from the commit button, the keyboard search action or a history item click. Each of these sets
 * searchStr, hides the keyboard and calls refreshData, which swaps the history panel for the
 * result container. Responses are parsed with Gson and adapted into the base's CommonResultBody,
 * and results are bound from voList. Tapping a result fetches its detail by id, and openDetail
 * routes on the detail's enctype code to a web page, a module screen or a content page.
 */
package com.melrelor.sanyadailys.ui.find;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.db.SearchHistoryDao;
import com.melrelor.sanyadailys.ui.find.adapter.AppFindServiceSearchHistoryAdapter;
import com.melrelor.sanyadailys.ui.find.api.FindServiceApi;
import com.melrelor.sanyadailys.ui.find.bean.AppFindButtonBean;
import com.melrelor.sanyadailys.ui.find.bean.AppFindServiceResultBean;
import com.melrelor.sanyadailys.ui.find.bean.ServiceDetail;
import com.melrelor.sanyadailys.ui.find.bean.ServiceKeyWord;
import com.melrelor.sanyadailys.ui.find.viewHolder.AppFindServiceSearchHolder;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.ui.home.HomeColumnRainbowActivity;
import com.melrelor.sanyadailys.ui.home.HomeColumnRainbowMoreActivity;
import com.melrelor.sanyadailys.ui.liveroom.LiveListActivity;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * describe 服务中心搜索页
 */
public class AppFindServiceSearchActivity extends PagingListRefreshListActiity {

    /**
     * Backing list for the result rows: getItemCount and onBindViewHolder read from it, and it is
     * exposed to the base through getViewListData; this class never adds to it itself.
     */
    private List<AppFindButtonBean> voList = new ArrayList<>();
    private TextView search_close;
    private TextView search_commit;
    private LinearLayout ll_history;
    private TextView tv_clear_history;
    private RecyclerView recyclerview_history;
    private EditText et_search;
    private SearchHistoryDao dao;
    /**
     * Replaced by the DAO result in getHistoryList, with null turned into an empty list so the
     * history adapter always receives a non-null list; the clear-history action empties this same
     * instance before notifying the adapter.
     */
    private List<ServiceKeyWord> historyList = new ArrayList<>();
    /**
     * Keyword for the current search, starting empty; it must be set before refreshData because
     * getRequestBodyMap reads it as the keywords field during the reload.
     */
    private String searchStr = "";

    @Override
    protected void initStatusBar() {
        // Colours the status bar with the skin's white, switches to dark icons so they stay
        // visible on it, and lets the layout fit below the system bars.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_find_service_search;
    }

    @Override
    protected void initView() {
        et_search = (EditText) findViewById(R.id.et_search);
        search_close = (TextView) findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The commit button and the keyboard search action share the same rule: trimmed empty text
        // shows a toast, and anything else hides the keyboard, stores the trimmed text and starts
        // a search.
        search_commit = (TextView) findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    searchStr = et_search.getText().toString().trim();
                    refreshData();
                }
            }
        });
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
        recyclerview_history = (RecyclerView) findViewById(R.id.recyclerview_history);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        searchStr = et_search.getText().toString().trim();
                        refreshData();
                    }
                }
                // Returning false leaves the editor action unconsumed; actions other than
                // IME_ACTION_SEARCH are ignored.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps exactly one of the two buttons visible: close while the trimmed text is
                // empty (so "   " still counts as empty), commit once it has content.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                } else {
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                }
            }
        });
        // Runs last in initView because it needs recyclerview_history and tv_clear_history to be
        // bound already; it also creates the dao that refreshData relies on.
        getHistoryList();
    }

    /**
     * 获取历史记录记录数据
     */
    private void getHistoryList() {
        // dao is assigned outside the try, so it exists even if loading the history fails; later
        // searches can still record keywords.
        dao = new SearchHistoryDao();
        try {
            historyList = dao.getServiceKeyWordHistories();
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerview_history.setLayoutManager(manager);
            // A history click fills the search box, takes the trimmed text as searchStr and runs
            // the same search path as the commit button.
            AppFindServiceSearchHistoryAdapter adapter = new AppFindServiceSearchHistoryAdapter(mContext, historyList, new AppFindServiceSearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void itemClick(String history) {
                    et_search.setText(history);
                    searchStr = et_search.getText().toString().trim();
                    closeInputSort();
                    refreshData();
                }
            });
            recyclerview_history.setAdapter(adapter);
            tv_clear_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored history is deleted first, and the in-memory list is cleared and
                    // the adapter notified only if that delete does not throw.
                    try {
                        dao.deteleAllServiceKeyWord();
                        historyList.clear();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    private void closeInputSort() {
        // Checks both the focused view and its window token for null before hiding the keyboard;
        // with no focus there is nothing to hide, so the call is skipped.
        if (AppFindServiceSearchActivity.this.getCurrentFocus() != null) {
            if (AppFindServiceSearchActivity.this.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS asks the input method to hide unless the user opened it
                // explicitly.
                manager.hideSoftInputFromWindow(AppFindServiceSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 加载列表数据
     */
    private void refreshData() {
        // The history panel is hidden and the base's result container shown before loading, so
        // results replace the history view for the rest of the screen's life. Each search is saved
        // with the current time before the request. If the DAO throws, the catch skips both the
        // dialog and reloadData, so no search runs.
        try {
            ll_history.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
            ServiceKeyWord keyWord = new ServiceKeyWord();
            keyWord.setWord(searchStr);
            keyWord.setTime(System.currentTimeMillis());
            dao.addServiceKeyWord(keyWord);
            showDialog("正在搜索");
            // The dialog shown just above is dismissed in notifyLoadListEnd once the base finishes
            // loading.
            reloadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRequestServerUrl() {
        // Builds the list endpoint by appending the fixed path to the configured host; the host
        // value must carry its own trailing separator.
        return TJBase.getInstance().getHost() + "amc/client/listServiceInfo";
    }

    @Override
    public void notifyLoadListEnd() {
        // The base handling runs before the loading dialog from refreshData is dismissed.
        super.notifyLoadListEnd();
        dismissDialog();
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return AppFindServiceSearchHolder.onCreateViewHolder(mContext, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The click listener captures the bind position i and reads voList at click time, so the
        // id sent is whatever sits at that index when tapped.
        if (viewHolder instanceof AppFindServiceSearchHolder) {
            ((AppFindServiceSearchHolder) viewHolder)
                    .setName(voList.get(i).getName())
                    .setImgUrl(voList.get(i).getLogoPictureUrl())
                    .setItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openServiceDetailCallback(voList.get(i).getId());
                        }
                    });
        }
    }

    /**
     * 请求服务中心item详情
     *
     * @param id
     */
    private void openServiceDetailCallback(int id) {
        // The loading dialog is closed in onFinished, which covers both the success and error
        // paths.
        showDialog("正在加载……");
        FindServiceApi.getServiceDetail(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body produces no toast; only the dialog is dismissed. A parsed result
                // opens the detail only when suc is 1 and data is non-null. Otherwise the server
                // message is shown, or "请求失败" if the message is empty.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        AppFindServiceResultBean<ServiceDetail> serviceListBean = new Gson().fromJson(result, new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                        }.getType());
                        if (serviceListBean != null) {
                            if (serviceListBean.getSuc() == 1) {
                                ServiceDetail serviceDetail = serviceListBean.getData();
                                if (serviceDetail != null) {
                                    openDetail(serviceDetail);
                                } else {
                                    com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "请求失败");
                                }
                            } else {
                                com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, !TextUtils.isEmpty(serviceListBean.getMessage()) ? serviceListBean.getMessage() : "请求失败");
                            }
                        } else {
                            com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "请求失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastTools.showToast(mContext, "请求失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * 跳转item 详情
     *
     * @param serviceDetail
     */
    private void openDetail(ServiceDetail serviceDetail) {
        // A null detail or an empty enctype falls through to the "not supported" toast, just like
        // an unknown code in the default branch.
        if (serviceDetail != null && !TextUtils.isEmpty(serviceDetail.getEnctype())) {
            switch (serviceDetail.getEnctype()) {
                case "0301":
                    com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "跳转至原生类型");
                    break;
                case "0101":
                case "0103":
                    if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                        TJWebProviderImplWrap.getInstance().launchWeb(mContext, serviceDetail.getUrl());
                    } else {
                        com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "链接地址为空");
                    }
                    break;
                // For this code a non-null urlMemberParam requires a logged-in user. Each
                // non-empty field in it names a query key whose value comes from the current user,
                // and the name and phone are URI-encoded. Example: url "/page", userId key "uid",
                // user id 42, other keys empty, gives "/page?uid=42&".
                case "0102":
                    if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                        StringBuffer urlBuff = new StringBuffer(serviceDetail.getUrl());
                        if (serviceDetail.getUrlMemberParam() != null) {
                            if (!User.getInstance().isLogined()) {
                                com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "请先登录");
                                return;
                            }
                            // A "?" is added only when the URL has none, so the first appended
                            // pair starts the query string.
                            if (urlBuff.indexOf("?") < 0) urlBuff.append("?");
                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserId())) {
                                urlBuff.append(serviceDetail.getUrlMemberParam().getUserId() + "=" + User.getInstance().getUserId() + "&");
                            }
                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserName())) {
                                urlBuff.append(serviceDetail.getUrlMemberParam().getUserName() + "=" + Uri.encode(User.getInstance().getUsername()) + "&");
                            }
                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getMobile())) {
                                urlBuff.append(serviceDetail.getUrlMemberParam().getMobile() + "=" + Uri.encode(User.getInstance().getPhone()));
                            }
                        }
                        TJWebProviderImplWrap.getInstance().launchWeb(mContext, urlBuff.toString());
                    } else {
                        com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "链接地址为空");
                    }
                    break;
                case "020101":
                    TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(mContext);
                    break;
                case "020102":
                    TJShakeProviderImplWrap.getInstance().launchShakeListActivity(mContext);
                    break;
                case "020103":
                    TJVoteProviderImplWrap.getInstance().launchVoteList(mContext);
                    break;
                case "020104":
                    startActivity(new Intent(mContext, LiveListActivity.class));
                    break;
                case "020105":
                    TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(mContext);
                    break;
                case "020106":
                    TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(mContext);
                    break;
                case "020107":
                    TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(mContext);
                    break;
                case "020109":
                    // Opens the weather module with the fixed code passed here.
                    TJWeatherProviderImplWrap.getInstance().launchWeather(mContext, "CHJS110400");
                    break;
                case "020110":
                    TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(mContext);
                    break;
                case "020111":
                    TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(mContext);
                    break;
                case "020112":
                    TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(mContext);
                    break;
                case "020113":
                    TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(mContext, serviceDetail != null ? serviceDetail.getName() : "媒体号");
                    break;
                case "020114":
                    com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "暂不支持此类型");
                    break;
                // categoryType "1" opens the rainbow column screen. Otherwise a non-empty
                // channelIds opens the column list, with its id converted through Utils.string2int
                // and the channel name as extras. With neither value set, nothing opens.
                case "0202":
                    if (!TextUtils.isEmpty(serviceDetail.getCategoryType()) && "1".equals(serviceDetail.getCategoryType())) {
                        startActivity(new Intent(mContext, HomeColumnRainbowActivity.class));
                    } else if (!TextUtils.isEmpty(serviceDetail.getChannelIds())) {
                        Intent intent = new Intent(mContext, HomeColumnRainbowMoreActivity.class);
                        intent.putExtra("columnId", Utils.string2int(serviceDetail.getChannelIds()));
                        intent.putExtra("columnName", serviceDetail.getChannelName());
                        mContext.startActivity(intent);
                    }
                    break;
                // Codes 020301 to 020309 open a single content item: most go through
                // handleOpenContent with the original id, content id and a TypeContent value.
                // 020306 and 020307 instead pass only the original id to their own screens.
                case "020301":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.ACTIVITY.value(), 0));
                    break;
                case "020302":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LOTTERY.value(), 0));
                    break;
                case "020303":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.VOTE.value(), 0));
                    break;
                case "020304":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LIVEROOM.value(), 0));
                    break;
                case "020305":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SURVEY.value(), 0));
                    break;
                case "020306":
                    OpenHandler.openBaoliaoDetailActivity(mContext, serviceDetail.getOriginalContentId());
                    break;
                case "020307":
                    TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(mContext, serviceDetail.getOriginalContentId());
                    break;
                case "020308":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.NEWS.value(), 0));
                    break;
                case "020309":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SPECIAL.value(), 0));
                    break;
                default:
                    com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "暂不支持此类型");
                    break;
            }
        } else {
            com.melrelor.sanyadailys.utils.ToastTools.showToast(mContext, "暂不支持此类型");
        }
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        // currentPage is always sent as "0", and keywords carries searchStr, so the request body
        // depends on searchStr being set before reloadData.
        map.put("currentPage", "0");
        map.put("nodeCode", ConfigKeep.getNodeCode());
        map.put("keywords", searchStr);
        return map;
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String commonResultBody) {
        // Converts the service bean into the base's generic shape: suc and total become strings
        // through concatenation, for example suc 1 and total 12 become "1" and "12". The parsed
        // list and message are passed through unchanged.
        AppFindServiceResultBean<AppFindButtonBean> appFindServiceResultBean = new Gson().fromJson(commonResultBody, new TypeToken<AppFindServiceResultBean<AppFindButtonBean>>() {
        }.getType());
        if (appFindServiceResultBean != null) {
            CommonResultBody<CommomResultList> commonResultBodyObj = new CommonResultBody<>();
            commonResultBodyObj.setSuc("" + appFindServiceResultBean.getSuc());
            commonResultBodyObj.setMessage(appFindServiceResultBean.getMessage());
            CommomResultList<AppFindButtonBean> commomResultList = new CommomResultList<AppFindButtonBean>();
            commomResultList.setList(appFindServiceResultBean.getList());
            commomResultList.setTotal("" + appFindServiceResultBean.getTotal());
            commonResultBodyObj.setData(commomResultList);
            return commonResultBodyObj;
        }
        // Reached when Gson returns null, for example on an empty body; a malformed body instead
        // throws from fromJson, because this method does not catch it.
        return null;
    }
}
