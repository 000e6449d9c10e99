/*
 * Shows one column's contents as a paged list, with pull-to-refresh and load-more. The Column
 * comes in as a Serializable intent extra. A single Page object is shared by the refresh listener,
 * the load-more listener and the request callback. Refresh resets it and load-more advances it
 * before each requestData call. Each response is appended to contentsAll, which is then stored in
 * the column and handed to HomeSectionAdapter.
 */
package com.melrelor.sanyadailys.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.base.BaseActivity;
import com.melrelor.sanyadailys.ui.handler.CallbackHandle;
import com.melrelor.sanyadailys.ui.home.adapter.HomeSectionAdapter;
import com.melrelor.sanyadailys.view.HorizontalDividerItemDecoration;
import com.melrelor.sanyadailys.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_home_column_more)
public class HomeColumnMoreActivity extends BaseActivity {

    /**
     * Intent key under which the caller must put a Serializable Column. Without it, the title
     * stays unset and no request is made.
     */
    public final static String EXTRA_COTLUMN = "column";
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private HomeSectionAdapter adapter;

    private Column column;
    /**
     * Mutated by the two listeners before each request, and read through isFirstPage when the
     * reply arrives.
     */
    private Page page = new Page();
    /**
     * Grows across pages and is emptied only when a first-page reply arrives.
     */
    private List<Content> contentsAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setHasFixedSize(false);
        adapter = new HomeSectionAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The adapter is also the margin provider, so divider insets follow its rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1)
                .marginProvider(adapter)
                .build());

        Column column = (Column) getIntent().getSerializableExtra(EXTRA_COTLUMN);
        this.column = column;
        if (column != null) {
            title.setText(column.getName());
        }
        requestData();
    }

    private void requestData() {
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                List<Content> contentsTop = JsonParser.getColumnHomePageDataForTop(result);
                List<Content> contents = JsonParser.getColumnHomePageData(result);

                // Clearing on the reply rather than on refresh keeps the old rows visible until
                // new data arrives.
                if (page.isFirstPage()) {
                    contentsAll.clear();
                }
                if (page.isFirstPage() && contentsTop != null && contentsTop.size() > 0) {
                    // Top items come first in each response; only the first page's are kept, so
                    // later pages that return them again do not repeat them.
                    contentsAll.addAll(contentsTop);
                }
                // Appends to the same list that the column already holds, so setContents stores
                // the same reference each time.
                if (contents != null && contents.size() > 0) {
                    contentsAll.addAll(contents);
                }
                column.setContents(contentsAll);
                adapter.setColumn(column);
                adapter.notifyDataSetChanged();
                // 上拉加载更多
                if (recyclerView != null) {
                    // Only this page's contents are passed, not contentsAll, so the load-more
                    // state depends on what the latest page returned.
                    recyclerView.notifyMoreFinish(contents);
                }
            }
        };
        // A null column makes every requestData call a no-op, including those from refresh and
        // load-more.
        if (column != null) {
            Api.getColumnHomePageData(column.getId(), page, callback);
        }
    }

    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page is advanced first so that the request asks for the next page.
            page.nextPage();
            requestData();
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Resetting to the first page makes the next reply clear contentsAll before appending.
            page.setFirstPage();
            requestData();
        }
    };

    @Event(R.id.left_image)
    private void onClickBack(View v) {
        finish();
    }
}
