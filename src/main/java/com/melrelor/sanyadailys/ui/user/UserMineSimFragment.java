/*
 * Builds the "mine" screen as one RecyclerView whose rows come from a shared list: a user header
 * first, then an optional grid of entries parsed from stored JSON, then a fixed menu. It also
 * handles phone and third-party login, daily sign-in, and refreshing the header's points and
 * signed-in state from the network. A successful third-party login posts a login-state event. The
 * observer registered here receives it and rebuilds the list and adapter from scratch. Network
 * callbacks update the one header bean in place and then redraw only row 0, which relies on the
 * header staying at index 0.
 */
package com.melrelor.sanyadailys.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserFindModuleBean;
import com.tj.tjuser.bean.UserInfoTopItemBean;
import com.tj.tjuser.bean.UserInfoTopItemBinder;
import com.tj.tjuser.bean.UserMinMuneBean;
import com.tj.tjuser.bean.UserMinMuneGridBinder;
import com.tj.tjuser.bean.UserMinMuneListBinder;
import com.tj.tjuser.bean.UserMuneSelectBean;
import com.tj.tjuser.dialog.UserBookBackIsSucDialog;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.jumpsign.UserMuneJumpType;
import com.tj.tjuser.listeners.OnMineLoginClickListener;
import com.tj.tjuser.listeners.OnMineUserTopClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class UserMineSimFragment extends JBaseFragment implements OnMineLoginClickListener, OnMineUserTopClickListener, ThirdPlatformLoginCallback {

    private static final String TAG = UserMineSimFragment.class.getSimpleName();
    private  final int LOGIN_RESULT_CODE = 1001;

    private RecyclerView mRefreshView;
    private BaseBinderAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it holds the header bean, then the grid bean if there is
     * one, then menu beans, in that order.
     */
    private List<Object> mData;
    private User user;
    //签到
    private UserInfoTopItemBean userInfoTopItemBean = new UserInfoTopItemBean();
    /**
     * Recreated on each successful sign-in, so it holds only the most recent success dialog.
     */
    private UserBookBackIsSucDialog userBookInSucDialog;
    //筛选列表
    private UserMuneSelectBean muneGridBean = new UserMuneSelectBean();
    /**
     * Filled by setMuneSelect while the stored grid JSON is parsed; it is replaced with a new list
     * only when the parsed list is non-empty.
     */
    private List<UserMuneSelectBean> userMuneSelectBeanList = new ArrayList<>();

    //功能列表
    private List<UserMinMuneBean> userMinMuneList = new ArrayList<>();

    /**
     * Passed as the show flag for the first eight menu entries; when false those eight are skipped
     * and only the six always-shown entries remain.
     */
    private boolean isShowView = true;
    /**
     * Created in initview and used by the QQ, WeChat and Weibo click handlers and by
     * onActivityResult, so those need initview to have run.
     */
    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;


    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    protected void initEventAndData() {
        // Order matters: the RecyclerView must exist before loadDataView attaches the adapter, and
        // the event observer is registered last.
        initview(); //初始化控件
        loadDataView(); //加载数据
        eventBuse();
    }

    private void initview() {
        mRefreshView = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshView.setLayoutManager(layoutManager); //设置布局方向
        ((SimpleItemAnimator) mRefreshView.getItemAnimator()).setSupportsChangeAnimations(false);
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(getActivity(), this);
    }

    /**
     * Rebuilds everything with a new list and a new adapter on each call, which is how login and
     * logout refresh the whole screen.
     */
    private void loadDataView() {
        mData = new ArrayList<>();
        mAdapter = new BaseBinderAdapter();

        //顶部信息数据
        initUserInfo();
        mAdapter.addItemBinder(UserInfoTopItemBean.class, new UserInfoTopItemBinder(this, this));

        //筛选列表页面
        initGridData();

        //个人列表页面
        initListData();

        // The grid binder is registered inside initGridData and only when grid items exist; this
        // binder covers every menu row.
        mAdapter.addItemBinder(UserMinMuneBean.class, new UserMinMuneListBinder());
        mAdapter.setList(mData);
        mRefreshView.setAdapter(mAdapter);
    }

    private void initUserInfo() {
        getUserInfoData(); //读取用户数据，添加进入到集合
    }

    /**
     * Reads the cached grid JSON; an empty string, an empty array or a parse failure leaves the
     * grid out entirely.
     */
    private void initGridData() {
        String s = ConfigKeep.getMineFindListJson();
        if (!TextUtils.isEmpty(s)) {
            try {
                List<UserFindModuleBean> list = new Gson().fromJson(s, new TypeToken<List<UserFindModuleBean>>() {
                }.getType());
                if ((list != null) && (list.size() > 0)) {

                    userMuneSelectBeanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        UserFindModuleBean bean = list.get(i);
                        // Type 1 keeps the entry's url as a link, type 0 and type 2 map to fixed
                        // destinations with no url, and any other type value is dropped.
                        if (bean.getType() == 1) {  //webview #direct#
                            setMuneSelect(bean.getTitle(), UserMuneJumpType.MINE_FIND_LINK, bean.getImgurl(), bean.getUrl());

                        } else if (bean.getType() == 0) {  //html
                            setMuneSelect(bean.getTitle(), UserMuneJumpType.IntegralShopType, bean.getImgurl(), null);

                        } else if (bean.getType() == 2) {  //native  #module #
                            setMuneSelect(bean.getTitle(), UserMuneJumpType.MyBaoLiaoType, bean.getImgurl(), null);
                        }
                    }

                    if (userMuneSelectBeanList.size() > 0) {
                        muneGridBean.setMuneSelectBeanList(userMuneSelectBeanList);

                        mData.add(muneGridBean);
                        // Caps the grid's column count at 4, so 6 entries give showNum 4, while 3
                        // entries give showNum 3.
                        int showNum = (userMuneSelectBeanList.size() <= 4) ? userMuneSelectBeanList.size() : 4;
                        mAdapter.addItemBinder(UserMuneSelectBean.class, new UserMinMuneGridBinder(showNum));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private void setMuneSelect(String title, int type, String imgurl, String url) {
        UserMuneSelectBean item = new UserMuneSelectBean(title, type, imgurl);
        // The url is null for the type 0 and type 2 entries.
        item.setLinkUrl(url);
        userMuneSelectBeanList.add(item);
    }

    /**
     * Menu rows always follow the header and grid, so the items are appended after them.
     */
    private void initListData() {
        setListDate(); //设置功能列表数据

        // When the list already holds exactly three items, the whole menu list is inserted at
        // index 2 as a single element; otherwise each menu bean is appended as its own row. From
        // loadDataView the size is 1 or 2 here, so the append branch runs.
        if ((mData != null) && (mData.size() == 3)) {
            mData.add(2, userMinMuneList);
        } else {
            mData.addAll(userMinMuneList);
        }
    }

    private void setListDate() {
        // A fresh list on each call, so calling it again does not accumulate duplicate entries in
        // this field.
        userMinMuneList = new ArrayList<>();
        user = User.getInstance();

        // The first eight entries depend on isShowView. The last six are always added. The third
        // argument is stored as the bean's url value.
        setMuneInfo("我的浏览", UserMuneJumpType.MyHistroyType, 1, isShowView, R.mipmap.tjuser_mune_icon_browse);
        setMuneInfo("我的收藏", UserMuneJumpType.MyCollectType, 0, isShowView, R.mipmap.tjuser_mune_icon_collect);
        setMuneInfo("消息中心", UserMuneJumpType.MineMessageType, 0, isShowView, R.mipmap.tjuser_mune_icon_message);
        setMuneInfo("我的留言", UserMuneJumpType.MyLamMedia, 1, isShowView, R.mipmap.tjuser_mune_icon_message);

        setMuneInfo("我的订单", UserMuneJumpType.MyOlderType, 0, isShowView, R.mipmap.tjuser_mune_icon_indent);
        setMuneInfo("我的投票", UserMuneJumpType.MineVoteType, 1, isShowView, R.mipmap.tjuser_mune_icon_vote);
        setMuneInfo("意见反馈", UserMuneJumpType.MineFeedBackType, 0, isShowView, R.mipmap.tjuser_mune_icon_opinion);
        setMuneInfo("活动管理", UserMuneJumpType.MyActivityType, 1, isShowView, R.mipmap.tjuser_mune_icon_activity);

        setMuneInfo("服务中心", UserMuneJumpType.FindServiceType, 0, true, R.mipmap.tabbar_icon_service);
        setMuneInfo("切换城市", UserMuneJumpType.CityType, 0, true, R.mipmap.icon_location_red);
        setMuneInfo("系统设置", UserMuneJumpType.SettingType, 0, true, R.mipmap.tjuser_mune_icon_system);
        setMuneInfo("用户政策", UserMuneJumpType.AGREEMENT_USER, 0, true, R.mipmap.tjuser_mune_icon_agreement);
        setMuneInfo("隐私协议", UserMuneJumpType.AGREEMENT_PRIVACY, 0, true, R.mipmap.tjuser_mune_icon_privacy);
        setMuneInfo("关于我们", UserMuneJumpType.AboutUsType, 0, true, R.mipmap.tjuser_mune_icon_about_us);
    }

    /**
     * Reuses the current mData and adapter rather than rebuilding them, then redraws every row.
     */
    private void initReshListData() {
        initListData();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Shorthand for an entry without an unread marker.
     */
    private void setMuneInfo(String title, int type, int url, boolean show, int resId) {
        setMuneInfo(title, type, url, show, resId, false);
    }

    private void setMuneInfo(String title, int type, int url, boolean show, int resId, boolean showUnread) {
        if (show) {
            // The url argument is an int code that is stored in the bean unchanged; entries with
            // show false are never created.
            UserMinMuneBean bean = new UserMinMuneBean(title, type, url, true);
            bean.setShowUnRead(showUnread);
            bean.setResIdByMipmap(resId);
            userMinMuneList.add(bean);
        }
    }


    @Override
    public void onClickLoginPhone() {
        TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
    }

    @Override
    public void onClickLoginQQ() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
    }

    @Override
    public void onClickLoginWeixin() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onClickLoginWeibo() {
        thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
    }

    @Override
    public void onClickUserInfo() {
        TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
    }

    @Override
    public void onClickBookin(View view, boolean isBooked) {
        showUserBookinDailog(isBooked);
    }

    /**
     * Maps the platform to a channel code: WeChat gives "1", QQ gives "2" and Sina gives "3". Any
     * other platform sends an empty string.
     */
    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openId, String name, String imageurl, String gender) {
        String auth_shareType = "";
        switch (platform) {
            case WEIXIN:
                auth_shareType = "1";
                break;
            case QQ:
                auth_shareType = "2";
                break;
            case SINA:
                auth_shareType = "3";
                break;
            default:
                break;
        }
        // A missing gender counts as male, so null or "" becomes sex "1"; any value other than "男"
        // becomes "2".
        if (TextUtils.isEmpty(gender)) {
            gender = "男";
        }

        thirdPlatformLogin(openId, name, imageurl, gender.equals("男") ? "1" : "2", ConfigKeep.getNodeCode(), auth_shareType);
    }

    private void thirdPlatformLogin(String openID, String viewname, String headImg, String sex, String nodeCode, String registChannel) {

        UserApi.thirdPlatformLogin(openID, viewname, headImg, sex, nodeCode, registChannel, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is ignored silently, with no toast.
                if (result == null) return;
                Result resultData = BaseJsonParser.getResult(result);
                if (resultData.isSuccess()) {
                    User user = User.getInstance();
                    // The user that is saved and marked as logged in is the one parsed from this
                    // response.
                    user = UserJsonParser.thirdPlatformLogin(result);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    new SharedUser(mContext).writeUserInfo(user);
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                    // The observer in eventBuse receives this event, which rebuilds the screen and
                    // fetches the sign-in status for the new login.
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                } else {
                    ToastTools.showToast(mContext, !TextUtils.isEmpty(resultData.getMsg()) ? resultData.getMsg() : "登录失败");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Refreshes the header from the current user and queries points only when someone is logged
     * in.
     */
    private void initUserState() {
        getUserInfoData(); //登录用户信息

        user = User.getInstance();
        if ((user != null) && user.isLogined()) { //已登录的情况
            getIntegralData(); //积分查询
        }
    }

    /**
     * Puts the header back at index 0 even when there is no current user, in which case it keeps
     * its previous contents.
     */
    private void getUserInfoData() {
        user = User.getInstance();
        if (user != null) {
            userInfoTopItemBean.setUserInfo(user); //更新用户数据
        }
        setTopDateAdd();
    }

    /**
     * The header always goes to index 0, once. An empty list gets it as its only item.
     */
    private void setTopDateAdd() {
        // Removing the bean first means repeated calls move it back to the front rather than
        // adding a second header row.
        mData.remove(userInfoTopItemBean);
        if ((mData != null) && mData.size() > 0) {
            mData.add(0, userInfoTopItemBean);
        } else {
            mData.add(userInfoTopItemBean);
        }
    }

    //积分信息查询
    private void getIntegralData() {
        // The outer catch also covers failures raised before the request is sent, such as a null
        // user when getUserId is called.
        try {
            UserApi.getIntegralData(user.getUserId(), new Page(), new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        boolean isSuc = UserJsonParser.isSuccess(result);
                        if (isSuc) {
                            JSONObject data = UserJsonParser.filterData(result);
                            // getInt throws JSONException when totalScore is missing, and that
                            // leaves the header unchanged.
                            int totalScore = data.getInt("totalScore");
                            userInfoTopItemBean.setTotalScore(totalScore);

                            if (mAdapter != null) reshBookinView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * A sign-in request is sent only when the header reports that the user has not signed in yet
     * today.
     */
    private void showUserBookinDailog(boolean isBooked) {
        //相关的签到逻辑
        if (!isBooked) {
            goSigned(); //签到网络请求
        } else {
            ToastUtils.showToast("今日您已签到");
        }
    }

    private void showUserBookinSuccessDailog(int suc, int points) {
        //初始化dialog
        userBookInSucDialog = new UserBookBackIsSucDialog(mContext, R.style.tjuser_bookinDialogStyle, suc, points);
        Window window = userBookInSucDialog.getWindow();

        // 设置弹窗的显示位置，还可设置弹出/退出动画
        window.setGravity(Gravity.CENTER);
        // 设置点击弹窗外部不取消弹窗。
        userBookInSucDialog.setCanceledOnTouchOutside(false);

        // 显示弹窗
        userBookInSucDialog.show();
        // Padding is cleared and the size is set after show(); both width and height wrap the
        // dialog's content.
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距 ，设置宽度要不然不能全屏

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Depends on setTopDateAdd having placed the header at index 0, since only position 0 is
     * redrawn.
     */
    private void reshBookinView() {
        setTopDateAdd();
        if (mAdapter != null) mAdapter.notifyItemChanged(0);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    private void eventBuse() {
        // Bound to this fragment's lifecycle, so events are delivered only while the fragment is
        // active, and the observer is removed when the fragment is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    // Both login success and logout rebuild the list; other login states are
                    // ignored.
                    if ((userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        loadDataView();
                        // Returns early after a logout, because getMemberSignAndScore requires a
                        // logged-in user.
                        getMemberSignAndScore();

                        mRefreshView.smoothScrollToPosition(0);
                    }
                }
            }
        });//用户登录改变
    }


    /**
     * Expects a JSON body with suc and message; getString throws when message is missing, so even
     * a suc of 1 then shows nothing.
     */
    private void goSigned() {
        //建立网络连接
        UserApi.userBookin(new Callback.CommonCallback<String>() {
            //签到
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int suc = object.getInt("suc");
                    String message = object.getString("message");
                    // suc 1 shows the success dialog with the awarded points and then refreshes
                    // the header's sign-in state; any other value shows the server's message.
                    if (suc == 1) {
                        int point = UserJsonParser.getPoints(result);
                        showUserBookinSuccessDailog(suc, point);

                        getMemberSignAndScore(); //重新加载签到数据
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showToast("签到失败");
            }

            @Override
            public void onFinished() {

            }

        });
    }

    private void getMemberSignAndScore() {
        // Sends nothing when no one is logged in, so the header keeps whatever state it already
        // had.
        if (!User.isAlreadyLogined()) return;
        //建立网络连接
        UserApi.getMemberSignAndScore(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (BaseJsonParser.isSuccess(result)) {
                        JSONObject object = BaseJsonParser.filterData(result);
                        if (object != null) {
                            // Missing fields fall back to not signed in and a score of 0.
                            boolean isSign = object.has("isSign") ? object.getBoolean("isSign") : false;
                            int score = object.has("score") ? object.getInt("score") : 0;

                            userInfoTopItemBean.setTotalScore(score);
                            userInfoTopItemBean.setBookin(isSign);
                            if (mAdapter != null) reshBookinView();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors and cancellation leave the header untouched, with no message shown.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a sign-in or score change made elsewhere shows up when the user
        // returns to this screen.
        getMemberSignAndScore();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login helper needs this forwarded result to finish a third-party login that went
        // through another activity.
        if (thirdPlatformLoginUtil != null) thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
    }
}
