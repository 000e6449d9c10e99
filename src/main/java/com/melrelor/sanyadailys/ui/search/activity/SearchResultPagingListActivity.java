/*
 * Runs a keyword search against the server and shows the results as a paged list whose video rows
 * can shrink into a floating window. initView reads the starting keyword from the intent and wires
 * the search box and buttons, then calls reloadData. Each submitted search is saved to search
 * history, replaces search_word and reloads. The paging base class gets its URL, request body,
 * response parsing, adapter and row rendering from the overrides here, all backed by voList. After
 * a load ends, notifyLoadListEnd sets up the video helper once, and onPause releases all playback.
 */
package com.melrelor.sanyadailys.ui.search.activity;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.KeyWord;
import com.melrelor.sanyadailys.db.SearchHistoryDao;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;
import com.tj.tjbase.pagingList.PagingListViewInterface;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultPagingListActivity extends PagingListRefreshListActiity{

    /**
     * Keyword sent as "word" in every request; it starts as the intent extra and is replaced by
     * each non-empty keyword passed to handlerSearch.
     */
    private String search_word;
    /**
     * Stores submitted keywords as search history; created near the end of initView.
     */
    private SearchHistoryDao dao;
    private WrapToolbar mToolbar;
    private EditText et_search;
    private TextView search_close;
    private TextView search_commit;
    private ImageView searchClearIv;
    /**
     * Rows shown by the list, returned from getViewListData and indexed both by position and by
     * view type in the adapter callbacks.
     */
    private List<RainbowBean> voList=new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_result_paging_list;
    }

    @Override
    protected void initView() {
        mToolbar =findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {

            @Override
            public void LeftImageclick() {
                finish();
            }


        });
        // getStringExtra returns null when the "key_word" extra is absent, and that null is then
        // what getRequestBodyMap sends as the word.
        search_word=getIntent().getStringExtra("key_word");
        et_search=findViewById(R.id.et_search);
        search_close=findViewById(R.id.search_close);
        search_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        searchClearIv=findViewById(R.id.iv_search_clear);
        searchClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });


        search_commit=findViewById(R.id.search_commit);
        search_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commit button and the keyboard search action apply the same rule: trimmed
                // text must be non-empty, otherwise a toast is shown and nothing is searched.
                if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                    ToastTools.showToast(mContext, "搜索内容不能为空");
                } else {
                    closeInputSort();
                    handlerSearch(et_search.getText().toString().trim());
                }
            }
        });


        et_search=findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled; returning false leaves every action to
                // the editor's default handling as well.
                if( i==EditorInfo.IME_ACTION_SEARCH){
                    if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                        ToastTools.showToast(mContext, "搜索内容不能为空");
                    } else {
                        closeInputSort();
                        handlerSearch(et_search.getText().toString().trim());
                    }
                }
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
                // An empty or blank box shows the close button and hides commit and clear; any
                // other text shows commit and clear and hides close, so exactly one of commit and
                // close is visible.
                if(TextUtils.isEmpty(et_search.getText().toString().trim())){
                    search_commit.setVisibility(View.GONE);
                    search_close.setVisibility(View.VISIBLE);
                    searchClearIv.setVisibility(View.GONE);
                }else{
                    search_commit.setVisibility(View.VISIBLE);
                    search_close.setVisibility(View.GONE);
                    searchClearIv.setVisibility(View.VISIBLE);
                }

            }

        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting the text after the watcher is registered makes afterTextChanged run, so the
        // buttons match the initial keyword; it does not submit a search or add it to history.
        et_search.setText(search_word);
        dao=new SearchHistoryDao();
        // The first load uses the intent keyword, which is not written to search history.
        reloadData();
    }


    /**
     * A floating player is first returned to normal size, then the helper and every GSY player are
     * released, and the adapter is refreshed so rows redraw without a player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (smallVideoHelper != null) {
            if (smallVideoHelper.isSmall()) {
                smallVideoHelper.smallVideoToNormal();
            }
            smallVideoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }




    /**
     * Stays null until the first notifyLoadListEnd, whose null check makes initListSmallVideo run
     * only once.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Updated in onScrolled and read by onQuitSmallWidget to tell whether the playing row is on
     * screen.
     */
    int firstVisibleItem, lastVisibleItem;

    /**
     * Sets up the list video player, which shrinks to a small window when its item scrolls out of view.
     */
    private void initListSmallVideo() {

        smallVideoHelper = new GSYVideoHelper(mContext, new BaseVideoPlayer(mContext));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the floating window is closed, the player is released only if the
                        // row tagged RainbowViewHolder191.TAG is off screen: playing position 12
                        // with visible range 3..8 releases it, position 5 keeps it.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            int position = smallVideoHelper.getPlayPosition();
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                                // Release the player when its item is no longer visible
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }


                    }
                });
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Removes every scroll listener already on the list, including any added by the base
        // class, before adding this one.
        getRecyclerView().clearOnScrollListeners();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast needs a LinearLayoutManager; any other layout manager makes it throw a
                // ClassCastException.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (smallVideoHelper.getPlayPosition() >= 0) {
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        int position = smallVideoHelper.getPlayPosition();


                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            // Playing item is visible again: back to the normal player
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();

                            }
                        } else {
                            // Playing item scrolled out of view: show it in a small window
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                // For a 1080 px wide screen, size is 540 and half is 540 * 9 / 16
                                // = 303 with integer division, giving a 16:9 window half the
                                // screen wide.
                                int size = CommonUtil.getScreenWidth(mContext) / 2;
                                int half = size * 9 / 16;
                                smallVideoHelper.showSmallVideo(new Point(size, half), true, true);
                            }


                        }


                    }
                }
            }




        });
        // Hands the helper and builder to the adapter so onBindViewHolder can pass them on to each
        // holder; getAdapter only creates a BaseRainbowPagingListAdapter, so the check passes once
        // the adapter exists.
        if (adapter != null) {
            if (adapter instanceof BaseRainbowPagingListAdapter)
                ((BaseRainbowPagingListAdapter) adapter).setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        }
    }


    /**
     * Saves the keyword with the current time to history and then reloads the list for it; any
     * exception, including one from the history write, is printed and swallowed, and the reload is
     * skipped.
     */
    private void handlerSearch(String key){
        try {
            closeInputSort();
            if (!TextUtils.isEmpty(key)) {
                search_word = key;
                KeyWord keyword = new KeyWord();
                keyword.setWord(key);
                keyword.setTime(System.currentTimeMillis());
                dao.addKeyWord(keyword);
                reloadData();
            } else {
                ToastTools.showToast(mContext, "输入关键词不能为空");
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Hides the keyboard for whichever view has focus, and does nothing when no view is focused or
     * it has no window token.
     */
    private void closeInputSort() {
        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /*************************************************************************************************/
    /**********************************************Adater***************************************************/

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder can use the type as an index
        // into voList to choose the holder for that row.
        return position;
    }

    @Override
    public int getItemCount() {
        return voList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are never recycled, which together with one view type per position keeps a
        // separate holder, and any player it holds, for each row.
        if (holder != null)
            holder.setIsRecyclable(false);
        if (holder instanceof BaseRainbowViewHolder) {
            ((BaseRainbowViewHolder) holder).setAdapter(adapter);
            if (adapter instanceof BaseRainbowPagingListAdapter) {
                ((BaseRainbowViewHolder) holder).setSmallVideoHelper(((BaseRainbowPagingListAdapter) adapter).getSmallVideoHelper());
                ((BaseRainbowViewHolder) holder).setGsySmallVideoHelperBuilder(((BaseRainbowPagingListAdapter) adapter).getGsySmallVideoHelperBuilder());
            }
            ((BaseRainbowViewHolder) holder).setItemData(voList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a position, so the holder is picked from that row's content type and item
        // type; this only works while voList is the list being displayed.
        return RainbowContentTypeFactory.getViewHolder(
                viewGroup,
                voList.get(viewType).getTypeContent(),
                voList.get(viewType).getItemType());
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Every page request carries the current search word and the node code from ConfigKeep.
        Map<String, String> map = new HashMap<>();
        map.put("word", search_word);
        map.put("nodeCode", ConfigKeep.getNodeCode());
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        return TJBase.getInstance().getHost() + "searchContent";
    }

    @Override
    public List getViewListData() {
        return voList;
    }

    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String response) {
        // The success flag, message, rows and total come from the same response; the total is read
        // from the data object's "total".
        Result result = JsonParser.getResult(response);
        List<RainbowBean> list = JsonParser.searchRainbowContent(response);
        int total = 0;
        try {
            JSONObject data = JsonParser.filterData(response);
            total = data.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonResultBody<CommomResultList> resultBody = new CommonResultBody<>();
        // The result body holds the success flag and the total as strings, so both are converted
        // with + "".
        resultBody.setSuc(result.getSuc() + "");
        resultBody.setMessage(result.getMsg());
        CommomResultList<RainbowBean> commomResultList = new CommomResultList<>();
        commomResultList.setList(list);
        commomResultList.setTotal(total + "");
        resultBody.setData(commomResultList);

        return resultBody;
    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // Created on the first call and then reused, so the instance given helpers in
        // initListSmallVideo is the one the list shows.
        if (adapter == null)
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        return adapter;
    }

    @Override
    public void notifyLoadListEnd() {
        super.notifyLoadListEnd();
        // Runs after every load, but sets up the video helper only the first time, once the list
        // view and context exist.
        if (getRecyclerView() != null && smallVideoHelper == null && mContext != null)
            initListSmallVideo();
    }

    @Override
    public int getFirstPageNo() {
        // Page numbering starts at 1.
        return 1;
    }


}
