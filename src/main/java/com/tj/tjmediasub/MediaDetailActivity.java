/*
 * Media account detail page. loadDetail fills the header and the subscribe state, and it runs
 * again on every login-state event. loadColumns builds one RadioButton per column and checks the
 * first one. That check goes through onCheckedChanged, which sets columnId, resets the page and
 * calls loadContents. Refresh and load-more also go through loadContents with the shared page and
 * mContentList. The subscribe button sends users who are not logged in to login; a confirmed
 * change updates detail, redraws the button and posts a follow-refresh event.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.adapter.MediaPersonalNewsListAdapter;
import com.tj.tjmediasub.bean.MediaDetailColumnBean;
import com.tj.tjmediasub.bean.MediaSelfSubDetailBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体号详情：头像、名称、简介、订阅（需登录）、留言版入口，下面按栏目分页列出它的内容
 */
public class MediaDetailActivity extends JBaseActivity {

    /**
     * Intent extra key shared by launch and initEventAndData.
     */
    private static final String KEY_ID = "freChannelId";

    private int freChannelId;
    private MediaSelfSubDetailBean detail;
    private TextView btnSubscribe;
    private RadioGroup rgColumns;
    private SmartRefreshView mRefreshView;
    private MediaPersonalNewsListAdapter mAdapter;
    private final List<RainbowBean> mContentList = new ArrayList<>();
    private final Page page = new Page();
    /**
     * Column currently shown; onCheckedChanged sets it from the checked RadioButton's view id,
     * which loadColumns set to the column's id.
     */
    private int columnId;

    /**
     * Builds the Intent with the id under KEY_ID; starting this page by any other route must use
     * the same key.
     */
    public static void launch(Context context, int freChannelId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra(KEY_ID, freChannelId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_detail;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the extra is absent; 0 is then sent with every request.
        freChannelId = getIntent().getIntExtra(KEY_ID, 0);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        btnSubscribe = findViewById(R.id.btn_media_subscribe);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
        findViewById(R.id.btn_media_board).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MediaMessageBoardActivity.class);
                intent.putExtra(MediaMessageBoardActivity.Media_ID, freChannelId);
                // The board can be opened before the detail has loaded, in which case the name and
                // image are passed as empty strings.
                intent.putExtra(MediaMessageBoardActivity.Media_Name, detail != null ? detail.getName() : "");
                intent.putExtra(MediaMessageBoardActivity.Media_ImageUrl, detail != null ? detail.getImgUrl() : "");
                startActivity(intent);
            }
        });
        rgColumns = findViewById(R.id.rg_media_columns);
        rgColumns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the view id that loadColumns set to the column's id, so it can be
                // sent directly as the column.
                columnId = checkedId;
                page.setFirstPage();
                // Switching columns starts again from the first page and shows the loading state,
                // because mContentList still holds the previous column's items until the new page
                // replaces them.
                mRefreshView.showLoading();
                loadContents();
            }
        });
        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MediaPersonalNewsListAdapter(mContext, mContentList);
        mRefreshView.setAdapter(mAdapter);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadContents();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadContents();
            }
        });
        // 登录状态变化后订阅状态随之变化
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                // Subscription state depends on the member, so the detail is fetched again after
                // each login or logout.
                loadDetail();
            }
        });
        // The two requests are independent; the content list does not load until loadColumns
        // checks a column.
        loadDetail();
        loadColumns();
    }

    private void loadDetail() {
        MediaSubApi.getSelfMediaFreChannel(freChannelId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Replaces the field with each response, so later clicks on the board and
                // subscribe buttons use the latest data.
                detail = MediaSubJsonParser.getMediaSelfSubDetail(result);
                ((TextView) findViewById(R.id.tv_media_name)).setText(detail.getName());
                ((TextView) findViewById(R.id.tv_media_intro)).setText(detail.getIntro());
                ((TextView) findViewById(R.id.tv_media_sub_count)).setText(detail.getSubscribeCount() + "人订阅");
                GlideUtils.loadCircleImage(findViewById(R.id.iv_media_logo), detail.getImgUrl());
                // Redraws the button from the freshly loaded subscribeStatus.
                showSubscribeState();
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

    private void showSubscribeState() {
        // Status 1 shows as subscribed; any other value, or no detail yet, shows the subscribe
        // prompt.
        btnSubscribe.setText(detail != null && detail.getSubscribeStatus() == 1 ? "已订阅" : "+ 订阅");
    }

    private void subscribe() {
        // Users who are not logged in are sent to login and nothing else happens; the login event
        // then triggers loadDetail.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        MediaSubHandler.isSubscribe(freChannelId, new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean isSubscribed, int subscribeState) {
                // The button and the follow event are updated only when the callback reports
                // isSubscribed true; otherwise the page is left unchanged.
                if (isSubscribed) {
                    if (detail != null) {
                        // Stores the state returned by the callback so that showSubscribeState
                        // reads it.
                        detail.setSubscribeStatus(subscribeState);
                    }
                    showSubscribeState();
                    // 关注页重新获取我的关注
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class).post("" + freChannelId);
                }
            }
        });
    }

    private void loadColumns() {
        MediaSubApi.getSelfContentCategoryList(freChannelId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaDetailColumnBean> columns = MediaSubJsonParser.getSelfContentCategoryList(result);
                // With no columns there is nothing to check, so onCheckedChanged never fires and
                // the empty state is shown directly.
                if (columns == null || columns.isEmpty()) {
                    mRefreshView.showNoData();
                    return;
                }
                for (MediaDetailColumnBean column : columns) {
                    RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.tjmedia_item_detail_column, rgColumns, false);
                    // The column id doubles as the view id, which is how onCheckedChanged maps a
                    // checked button back to a column.
                    button.setId(column.getId());
                    button.setText(column.getName());
                    rgColumns.addView(button);
                }
                // Checking the first column fires onCheckedChanged, which makes the first
                // loadContents call; nothing else starts the content list.
                rgColumns.check(columns.get(0).getId());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed column request leaves the RadioGroup empty and shows the failure state
                // in the list area.
                mRefreshView.showDataFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadContents() {
        // Paging, the adapter update and the refresh-view states are handled by
        // SmartRefreshHelp.ListCallback with the shared page and mContentList. Only the parse step
        // is supplied here.
        MediaSubApi.getSelfContentList(columnId, page, new SmartRefreshHelp.ListCallback(mRefreshView, page, mAdapter, mContentList) {
            @Override
            protected List parse(String result) {
                return MediaSubJsonParser.getSelfContentList(result);
            }
        });
    }
}
