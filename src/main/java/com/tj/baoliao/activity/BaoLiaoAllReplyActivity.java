/*
 * Shows one comment and the replies to it. The comment arrives whole in the Intent, and its name
 * and text fill the header directly. Its id and the content id are then sent to
 * listDiscloseCommentReply. The parsed replies go into a list that the adapter holds by reference.
 */
package com.tj.baoliao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListCommentAdapter;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.customview.WrapToolbar;

import java.util.ArrayList;

/**
 * 一条评论和它的全部回复
 */
public class BaoLiaoAllReplyActivity extends JBaseActivity {
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_COMMENT = "comment";

    /**
     * The adapter keeps this exact list object, so the callback clears and refills it in place
     * instead of assigning a new list.
     */
    private final ArrayList<CommentArrBean> replies = new ArrayList<>();
    private BaoLiaoListCommentAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_all_reply;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the extra is missing; the value is used only for the reply request.
        int contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        // This screen needs the comment extra: its name, text and id are all read below without a
        // null check.
        CommentArrBean comment = (CommentArrBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getIntent().getStringExtra(EXTRA_TITLE));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_comment_name)).setText(comment.getMemberName());
        ((TextView) findViewById(R.id.tv_comment_content)).setText(comment.getComment());
        RecyclerView rvReply = findViewById(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaoLiaoListCommentAdapter(this, replies);
        rvReply.setAdapter(adapter);
        // The comment id (a String) and the content id together select the replies to fetch.
        BaoLiaoApi.listDiscloseCommentReply(contentId, comment.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                replies.clear();
                // getCommentList returns an empty list when parsing fails, so a bad response
                // leaves the list empty rather than throwing.
                replies.addAll(BaoLiaoPaser.getCommentList(result));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
