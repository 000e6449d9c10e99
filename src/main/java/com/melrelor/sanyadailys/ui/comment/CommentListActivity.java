/*
 * Shows one content item's comments in a paged, refreshable list built on
 * PagingListRefreshListActiity. The CommentBean from the intent supplies the contentId sent to
 * listComment and is also handed to the CommentLayout at the bottom. Each response is turned into
 * raw JSONObjects without mapping them to a bean. The comments list is given out only through
 * getViewListData and read by the binding methods; this class never adds to it.
 */
package com.melrelor.sanyadailys.ui.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.pagingList.CommomResultList;
import com.tj.tjbase.pagingList.CommonResultBody;
import com.tj.tjbase.pagingList.PagingListRefreshListActiity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条内容的评论列表（最新在前，分页），底部可写评论
 */
public class CommentListActivity extends PagingListRefreshListActiity {

    /**
     * Intent key for the Serializable CommentBean. It must be present, because getRequestBodyMap
     * reads commentBean without a null check.
     */
    public static final String EXTRA_COMMENT = "commentBean";

    private CommentBean commentBean;
    private final List<JSONObject> comments = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {
        // Read before reloadData below, because the request body for the first load needs
        // commentBean.
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getString(R.string.article_comment_title));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        CommentLayout commentLayout = findViewById(R.id.comment_layout);
        commentLayout.setReference(this);
        commentLayout.setCommentBean(commentBean);
        reloadData();
    }

    /** 发表评论回来后刷新列表 */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return from a stopped state, not only after publishing, so each return
        // re-requests the list.
        reloadData();
    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("contentId", String.valueOf(commentBean.getContentId()));
        return map;
    }

    @Override
    public String getRequestServerUrl() {
        // Plain concatenation: the configured host must already end with the separator before
        // listComment.
        return TJBase.getInstance().getHost() + "listComment";
    }

    @Override
    public List getViewListData() {
        return comments;
    }

    /** data：{list:[{id,nickName,content,publishTime,topCount}], total} */
    @Override
    public CommonResultBody<CommomResultList> getCommonResultBody(String response) {
        // Status and message are taken from the envelope first, so they stay set even when data
        // parsing fails below.
        Result result = BaseJsonParser.getResult(response);
        CommonResultBody<CommomResultList> body = new CommonResultBody<>();
        body.setSuc(result.getSuc() + "");
        body.setMessage(result.getMsg());
        try {
            JSONObject data = BaseJsonParser.filterData(response);
            List<JSONObject> list = new ArrayList<>();
            // getJSONArray throws when list is missing or is not an array. The catch then returns
            // the body without data, with suc and message already filled in.
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
            CommomResultList<JSONObject> page = new CommomResultList<>();
            page.setList(list);
            // Total is carried as a string; a missing total becomes "0" through optInt.
            page.setTotal(data.optInt("total") + "");
            body.setData(page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // An anonymous ViewHolder is enough, because binding looks views up by id on each bind
        // instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Missing fields show as empty text through optString. For topCount, {topCount:5} shows
        // "5赞", and an absent count shows "0赞".
        JSONObject comment = comments.get(position);
        ((TextView) holder.itemView.findViewById(R.id.comment_name)).setText(comment.optString("nickName"));
        ((TextView) holder.itemView.findViewById(R.id.comment_content)).setText(comment.optString("content"));
        ((TextView) holder.itemView.findViewById(R.id.comment_time)).setText(comment.optString("publishTime"));
        ((TextView) holder.itemView.findViewById(R.id.comment_top)).setText(comment.optInt("topCount") + "赞");
    }
}
