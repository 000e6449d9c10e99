/*
 * Base screen for the user record lists: a subclass supplies the title, the request and the row
 * text, while this class owns paging, the adapter and the loading, empty and error views.
 * Pull-to-refresh resets the shared Page to the first page and load-more advances it, and both
 * call loadPage, which reads data.list from the reply. The first page replaces the list and is
 * handed to onFirstPage; later pages are appended, and an empty or failed later page steps the
 * page back.
 */
package com.tj.tjuser;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjuser.R;

import java.util.ArrayList;

/**
 * 用户记录类页面（我的评论、积分明细、活动、作品、中奖记录）共用的分页列表：
 * 每页取 data.list，每行显示标题与时间两个字段。
 */
public abstract class UserSimpleListActivity extends JBaseActivity {

    protected WrapToolbar wrapToolbar;
    /**
     * Header above the list that subclasses may fill and make visible in onFirstPage.
     */
    protected TextView tvHeader;
    private SmartRefreshView refreshView;
    /**
     * One Page shared by refresh, load-more and the reply handler; whether it is on the first page
     * decides if a reply replaces or extends the list.
     */
    private final Page page = new Page();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_simple_list;
    }

    /** 页面标题 */
    protected abstract String title();

    /** 请求一页数据 */
    protected abstract void load(Page page, CallBack<String> callBack);

    /** 行标题 */
    protected abstract String itemTitle(JSONObject item);

    /** 行时间 */
    protected String itemTime(JSONObject item) {
        // Uses publishTime, falling back to time; if both are missing the row time is empty.
        return item.optString("publishTime", item.optString("time"));
    }

    /** 接口是否分页；不分页时关闭加载更多 */
    protected boolean paged() {
        return true;
    }

    /** 首页应答的 data（可显示汇总信息） */
    protected void onFirstPage(JSONObject data) {
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tvHeader = findViewById(R.id.tv_simple_header);
        refreshView = findViewById(R.id.srv_refresh);
        wrapToolbar.setMainTitle(title());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Rows hold the raw JSON objects, and the row text comes from the subclass hooks at bind
        // time.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.tjuser_item_simple, new ArrayList<JSONObject>()) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                holder.setText(R.id.tv_simple_title, itemTitle(item));
                holder.setText(R.id.tv_simple_time, itemTime(item));
            }
        };
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setAdapter(adapter);
        refreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                loadPage();
            }
        });
        // Read once at startup, so a subclass's paged() should give the same answer every time.
        refreshView.setLoadMoreEnabled(paged());
        // The loading view stays until the first reply replaces it with the list, the no-data view
        // or the failure view.
        refreshView.showLoading();
        loadPage();
    }

    private void loadPage() {
        load(page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // filterData throws on a failed reply and getJSONArray throws when list is
                    // missing; either goes to the catch.
                    JSONObject data = BaseJsonParser.filterData(result);
                    JSONArray list = data.getJSONArray("list");
                    ArrayList<JSONObject> items = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) items.add(list.getJSONObject(i));
                    // Example: a refresh loads page one, whose items replace the adapter contents;
                    // a later load-more that returns three items appends those three.
                    if (page.isFirstPage()) {
                        onFirstPage(data);
                        adapter.setList(items);
                        if (items.isEmpty()) refreshView.showNoData();
                        else refreshView.hideStatusView();
                    } else if (items.isEmpty()) {
                        refreshView.finishLoadMoreWithNoMoreData();
                        page.rollBackPage();
                    } else {
                        adapter.addData(items);
                    }
                } catch (Exception e) {
                    // A bad later page leaves the shown list as it is; only onFinished stops the
                    // spinner.
                    if (page.isFirstPage()) refreshView.showDataFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) refreshView.showDataFailed();
                // Steps the page back so the next load-more asks again for the page that failed.
                page.rollBackPage();
            }

            @Override
            public void onFinished() {
                // Runs after either outcome and stops both the refresh and the load-more spinners.
                refreshView.finishRefreshAndLoadMore();
            }
        });
    }
}
