/*
 * Shows the member's subscribed news columns as swipeable pages under a themed top bar, with a tab
 * strip bound to the same pager. onViewCreated styles the bar, wires the search, logo and edit
 * controls, creates the pager adapter and then requests the subscribed columns from the server.
 * Each successful response replaces the shared columns list, hands it to the adapter and returns
 * to the first page, so pager positions and list indexes stay aligned. The same fetch runs again
 * from the reload button, from login or logout broadcasts and from EventBus column messages, which
 * can also jump to one column. Every fetch ends with a points request for the open app when a user
 * is logged in.
 */
package com.melrelor.sanyadailys.ui.composite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ColumnBean;
import com.melrelor.sanyadailys.bean.ColumnEventMessageBean;
import com.melrelor.sanyadailys.bean.NetColumnDataBean;
import com.melrelor.sanyadailys.listener.CallBack;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.ui.composite.adapter.ColumnPagerAdapter;
import com.melrelor.sanyadailys.ui.search.activity.SearchActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_composite)
public class CompositeFragment extends BaseFragment {

    public static final String TAG = CompositeFragment.class.getSimpleName();

    @ViewInject(R.id.column_tab_layout)
    private SlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.ll_search)
    private LinearLayout ll_search;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.top_logo)
    private ImageView mTopLogo;
    @ViewInject(R.id.top_logo_text)
    private View mTopLogoText;
    @ViewInject(R.id.top_layout)
    private LinearLayout ll_top_layout;

    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Backing list for the pager and tabs; its indexes match pager positions, which the edit, logo
     * and jump handlers rely on. It is cleared and refilled only after a successful fetch.
     */
    private List<ColumnBean> columns = new ArrayList<ColumnBean>();
    /**
     * Only ever cleared, by getLocalColumnData; nothing in this class adds to it.
     */
    private List<ColumnBean> localList = new ArrayList<ColumnBean>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        eventBuse();
        // Order matters: the adapter must exist before the fetch callback uses it. Registration
        // here is paired with EventBusUtil.unregister in onDestroyView.
        getLocalColumnData();
        getSubscribeColumnData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //初始化控件
    private void init() {

        // A custom theme supplies a remote background image and an optional logo; otherwise the
        // bar takes its colour from the current skin.
        if (AppThemeManager.getInstance().isCustomTheme()) {
            AppThemeBean bean = AppThemeManager.getInstance().getAppTheme();
            String topPictureUrl = bean.getTopPictureUrl();
            // Loaded as a Bitmap so it can be wrapped as the layout's background drawable, which a
            // plain ImageView target could not do.
            Glide.with(context)
                    .asBitmap()
                    .load(topPictureUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            ll_top_layout.setBackground(drawable);
                        }
                    });
            String logoPictureUrl = bean.getLogoPictureUrl();
            // With an empty logo URL no load starts, so the logo ImageView keeps whatever its
            // layout gives it.
            if (!TextUtils.isEmpty(logoPictureUrl)) {
                Glide.with(context)
                        .load(logoPictureUrl)
                        .into(mTopLogo);
            }

        } else {
            ll_top_layout.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.base_tool_bar_bg_color));
        }

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        mTopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the logo and the logo text return to the first column, and only when at
                // least one column has loaded.
                if (columns != null && columns.size() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        mTopLogoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (columns != null && columns.size() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // The child fragment manager scopes the column pages to this fragment, and the tab layout
        // reads its tabs from this pager.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Delivered on the main thread, because both branches touch views; messages of any type other
     * than ColumnEventMessageBean are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message == null) {
            return;
        }

        if (!(message instanceof ColumnEventMessageBean)) {
            return;
        }

        if (message.getCode() == 1001) {
            getSubscribeColumnData();
        } else if (message.getCode() == 1002) {//滚动到对应的栏目
            ColumnEventMessageBean bean = (ColumnEventMessageBean) message;
            ColumnBean editBean = bean.getColumnBean();
            if (editBean != null) {
                columns.contains(editBean);
                // indexOf finds the column through ColumnBean.equals; if it is absent the result
                // is -1, which ViewPager clamps to the first page.
                viewPager.setCurrentItem(columns.indexOf(editBean));
            }
        }
    }

    private void eventBuse() {
        // Bound to this fragment's view lifecycle, so observation stops with the view. Only login
        // success or logout triggers a refetch.
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent userMessageEvent) {
                        // Any other login state value, or a null event, leaves the columns as they
                        // are.
                        if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                                || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {//登录状态变化时刷新栏目
                            getSubscribeColumnData();
                        }
                    }
                });
    }

    //重新加载
    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        getSubscribeColumnData();
    }

    //栏目编辑
    @Event(R.id.btn_column_sub)
    private void onClickSub(View view) {
        if (columns != null && columns.size() > 0) {
            Intent intent = new Intent(context, ColumnEditActivity.class);
            // Relies on the pager position being an index into columns, which holds because the
            // adapter is given this same list.
            ColumnBean columnBean = columns.get(viewPager.getCurrentItem());
            intent.putExtra("selectColumn", columnBean);
            startActivity(intent);
        }
    }

    //清空本地栏目
    private void getLocalColumnData() {
        localList.clear();
    }

    //获取云端会员订阅栏目
    private void getSubscribeColumnData() {
        // Hidden at the start of each fetch; it reappears only when the server reports failure or
        // the request errors, and a cancelled request leaves it hidden.
        reload.setVisibility(View.GONE);
        Api.getListMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result m = JsonParser.getResult(result);
                // The columns are parsed only once the response has been checked for success, so a
                // failed reply never clears the current tabs.
                if (m.getSuc() == 1) {
                    NetColumnDataBean netColumnDataBean = JsonParser.getSubscribeColumnData(result);
                    columns.clear();
                    columns.addAll(netColumnDataBean.getNetSubscribeColumnList());
                    // The adapter and the tab strip are notified separately, so the pages and tab
                    // titles are both refreshed from the new list.
                    columnPagerAdapter.setTabColumns(columns);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.notifyDataSetChanged();
                    if (columns.size() > 0) {
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    reload.setVisibility(View.VISIBLE);
                    // Shows the server's message when it has one; otherwise a fixed fallback text
                    // is shown.
                    ToastUtils.showToast(TextUtils.isEmpty(m.getMsg()) ? "获取栏目失败" : m.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancellation alike, so every fetch,
                // including each refresh after login, reload or a 1001 message, sends one points
                // request.
                addScoreByOpenClient();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Lets ImmersionBar pad the top layout for the status bar, since immersionBarEnabled
        // returns true.
        ImmersionBar.setTitleBar(this, ll_top_layout);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    //积分签到
    private void addScoreByOpenClient() {
        // Logged-out users get no request; for a logged-in user the id comes from the stored user
        // info.
        if (User.isAlreadyLogined()) {
            SharedUser sharedUser = new SharedUser(getActivity());
            User user = sharedUser.readUserInfo();
            CallBack callBack = new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // Parsing the points or showing the toast may throw; the error is only
                    // printed, so a bad reply never stops the fragment.
                    try {
                        ToastUtils.showToastCustom(context.getString(R.string.open_app), JsonParser.getPoints(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            };
            Api.addScoreByOpenClient(user.getUserId(), callBack);
        }
    }
}
