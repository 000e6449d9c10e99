/*
 * Two-pane browser: categories on the left, and on the right a paged list of channels for the
 * selected category or for a search keyword. Startup fetches the categories. When that request
 * finishes, it either shows no-data or selects the first category, and that triggers the first
 * channel load. categoryId and keyword together decide which endpoint loadChannels calls. The
 * shared page cursor is reset by reload and pull-to-refresh and advanced by load-more. Each
 * request builds a SmartRefreshHelp.ListCallback bound to the cursor, adapter and mChannels.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjmediasub.adapter.MediaCategoryItemAdapter;
import com.tj.tjmediasub.adapter.MediaChannelAdapter;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多媒体号：左边媒体号分类，右边该分类的媒体号（可订阅）；顶部按关键字搜索媒体号
 */
public class MediaMoreSubActivity extends JBaseActivity {

    /**
     * Filled once from the server. Each item's check flag marks the highlighted row for
     * MediaCategoryItemAdapter.
     */
    private final List<MediaSelfCategoryBean> mCategories = new ArrayList<>();
    private MediaCategoryItemAdapter mCategoryAdapter;
    /**
     * Backing list shared by mChannelAdapter and every ListCallback, so both see the same loaded
     * rows.
     */
    private final List<MediaSelfFreChannelBean> mChannels = new ArrayList<>();
    private MediaChannelAdapter mChannelAdapter;
    private SmartRefreshView mRefreshView;
    private EditText mSearchText;
    /**
     * Single paging cursor used by reload, refresh and load-more, whichever mode is active.
     */
    private final Page page = new Page();
    /**
     * Id of the last category picked through selectCategory; used only while keyword is empty.
     */
    private int categoryId;
    /**
     * Non-empty means search mode. selectCategory sets it to null to return to category mode.
     */
    private String keyword;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MediaMoreSubActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_more_sub;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("更多媒体号");
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mSearchText = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mContext);
                // With a keyword, every category is unchecked so none looks selected while search
                // results show. With an empty box, the highlight stays and reload falls back to
                // categoryId. For example, searching "news" calls searchSelfMedia("news", first
                // page), and clearing the box lists the current category again.
                keyword = mSearchText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    for (MediaSelfCategoryBean category : mCategories) {
                        category.setCheck(false);
                    }
                    mCategoryAdapter.notifyDataSetChanged();
                }
                reload();
            }
        });

        RecyclerView rvCategory = findViewById(R.id.rv_category);
        rvCategory.setLayoutManager(new LinearLayoutManager(mContext));
        mCategoryAdapter = new MediaCategoryItemAdapter(mContext, mCategories);
        mCategoryAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectCategory(position);
            }
        });
        rvCategory.setAdapter(mCategoryAdapter);

        mRefreshView = findViewById(R.id.srv_refresh);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mChannelAdapter = new MediaChannelAdapter(mChannels);
        mRefreshView.setAdapter(mChannelAdapter);
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page in the current mode (category or
                // search) without the full-screen loading state.
                page.setFirstPage();
                loadChannels();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the cursor, then requests the next page in the same mode as the current
                // list.
                page.nextPage();
                loadChannels();
            }
        });
        // Loading shows until the category request finishes, since no channel request starts
        // before then.
        mRefreshView.showLoading();
        MediaSubApi.getSelfMediaCategoryList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaSelfCategoryBean> list = MediaSubJsonParser.getSelfMediaCategoryList(result);
                // A null parse leaves the list empty; errors and cancellations also leave it
                // empty.
                if (list != null) {
                    mCategories.addAll(list);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error, so the start-up choice is made here. No
                // categories gives the no-data view; otherwise the first category is selected,
                // which starts the channel load.
                if (mCategories.isEmpty()) {
                    mRefreshView.showNoData();
                } else {
                    selectCategory(0);
                }
            }
        });
    }

    /**
     * Marks exactly the row at position as checked, records its id, and clears the keyword and
     * search box so loadChannels uses the category endpoint. position must be a valid index into
     * mCategories.
     */
    private void selectCategory(int position) {
        for (int i = 0; i < mCategories.size(); i++) {
            mCategories.get(i).setCheck(i == position);
        }
        mCategoryAdapter.notifyDataSetChanged();
        categoryId = mCategories.get(position).getId();
        keyword = null;
        mSearchText.setText("");
        reload();
    }

    private void reload() {
        // Used whenever the mode or filter changes: start from the first page and show loading.
        page.setFirstPage();
        mRefreshView.showLoading();
        loadChannels();
    }

    private void loadChannels() {
        // A new callback per request. Both endpoints' results go through listSelfMediaFreChannel,
        // so search results are parsed in the same format as category listings.
        Callback.CommonCallback<String> callback = new SmartRefreshHelp.ListCallback(mRefreshView, page, mChannelAdapter, mChannels) {
            @Override
            protected List parse(String result) {
                return MediaSubJsonParser.listSelfMediaFreChannel(result);
            }
        };
        // A null or empty keyword selects the category endpoint; anything else searches.
        if (TextUtils.isEmpty(keyword)) {
            MediaSubApi.listSelfMediaFreChannel(categoryId, page, callback);
        } else {
            MediaSubApi.searchSelfMedia(keyword, page, callback);
        }
    }
}
