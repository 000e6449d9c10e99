/*
 * Search screen that takes a keyword from the commit button or the keyboard's search action,
 * stores it through SearchHistoryDao and opens the tabbed result screen. Saved keywords are listed
 * under the box, and tapping one opens the paging result screen with that word. The histories list
 * is handed to the adapter once in initEventAndData and then refilled in place by loadHistories on
 * every onResume. Keywords saved by a search therefore appear when the user comes back.
 */
package com.melrelor.sanyadailys.ui.search.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.KeyWord;
import com.melrelor.sanyadailys.db.SearchHistoryDao;
import com.melrelor.sanyadailys.ui.search.adapter.SearchListAdapter;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容搜索：输入关键词搜索（结果分 综合/资讯/视频 标签），关键词记入搜索历史。
 * 点历史里的词直接按它搜索（结果列表可再搜），“清空历史”删除全部记录。
 */
public class SearchActivity extends JBaseActivity {

    private EditText etSearch;
    private View llHistory;
    private SearchListAdapter historyAdapter;
    private List<KeyWord> histories = new ArrayList<>();
    private SearchHistoryDao dao;

    /**
     * 历史词（tag 为 KeyWord）和热词（tag 为 Content）共用的点击：按那个词搜索。
     */
    public class ListClickListener implements View.OnClickListener {
        /**
         * Only views tagged with a KeyWord react, and any other tag, including null, is ignored.
         * The word travels to SearchResultPagingListActivity under the extra key "key_word".
         */
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof KeyWord) {
                Intent intent = new Intent(mContext, SearchResultPagingListActivity.class);
                intent.putExtra("key_word", ((KeyWord) tag).getWord());
                startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * loadHistories uses both dao and historyAdapter, so both must be created here before onResume
     * runs it.
     */
    @Override
    protected void initEventAndData() {
        dao = new SearchHistoryDao();
        etSearch = findViewById(R.id.et_search);
        llHistory = findViewById(R.id.ll_history);
        findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                }
                // Returning false leaves the editor action to its default handling after the
                // search has started.
                return false;
            }
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is emptied and the panel hidden even when the delete throws; the
                // exception is only logged.
                try {
                    dao.deleteAllKeyWord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                historyAdapter.clearList();
                historyAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);
            }
        });
        RecyclerView rvHistory = findViewById(R.id.recyclerview_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchListAdapter(this);
        historyAdapter.setOnClistener(new ListClickListener());
        historyAdapter.setKeyWordlist(histories);
        rvHistory.setAdapter(historyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistories();
    }

    private void loadHistories() {
        // Cleared first so a reload replaces the rows rather than appending. A DAO exception or a
        // null result leaves the list empty and the panel hidden.
        histories.clear();
        try {
            List<KeyWord> list = dao.getKeyWordHistories();
            if (list != null) histories.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        historyAdapter.notifyDataSetChanged();
        llHistory.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 空关键词不搜索；否则记入历史并打开分标签的搜索结果 */
    private void search(String key) {
        // TextUtils.isEmpty treats null and "" alike, and the key arrives trimmed, so
        // whitespace-only input also stops here with a toast.
        if (TextUtils.isEmpty(key)) {
            ToastTools.showToast(mContext, "搜索内容不能为空");
            return;
        }
        KeyWord keyWord = new KeyWord();
        keyWord.setWord(key);
        keyWord.setTime(System.currentTimeMillis());
        // A failed insert is only logged and the result screen still opens, so a search can
        // succeed without being saved.
        try {
            dao.addKeyWord(keyWord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SearchResultTabActivity.launchSearchResultTabActivity(mContext, key);
    }
}
