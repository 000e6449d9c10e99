/*
 * Detail page for one post. onCreate-time setup reads the id and title, sets the toolbar and
 * configures the CommentLayout for writing comments. onResume then fetches the post with
 * getDiscloseById, and showDetail rebuilds the author line, text, address, picture grid, like bar
 * and first comments from the parsed bean. Because the fetch repeats on each resume, showDetail
 * must tolerate being called many times.
 */
package com.tj.baoliao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.NineGridLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

/**
 * 爆料详情：内容、图片、地址、点赞、前三条评论和写评论
 */
public class BaoLiaoDetialActivity extends JBaseActivity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";

    /**
     * Set once from the Intent. It is shared by the comment bean, every detail request and the
     * comment adapter.
     */
    private int id;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        // Falls back to 0 when the extra is missing, and that 0 would be sent as the post id.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        // The toolbar shows a fixed heading. The title extra goes to the comment bean and the
        // comment adapter instead.
        wrapToolbar.setMainTitle("爆料详情");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        CommentLayout commentLayout = findViewById(R.id.cl_comment);
        commentLayout.setReference(this);
        // Ties new comments to this post id and to the BAOLIAO content type.
        CommentBean commentBean = new CommentBean(0, id, TypeContent.BAOLIAO.value());
        commentBean.setTitle(title);
        commentBean.setSupportEmo(true);
        commentBean.setAddComment(true);
        commentBean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
        commentLayout.setCommentBean(commentBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都重新取详情，写完评论回来即可看到
        loadData();
    }

    private void loadData() {
        // Runs after initEventAndData, because onResume follows creation, so id is already set
        // here.
        BaoLiaoApi.getDiscloseById(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                BaoLiaoListBean bean = BaoLiaoPaser.getBaoLiaoDetail(result);
                // getBaoLiaoDetail returns null on any parse error; the page then keeps whatever
                // it showed before.
                if (bean != null) {
                    showDetail(bean);
                }
            }
        });
    }

    /**
     * Safe to repeat: the grid clears its old views and the comment list gets a fresh adapter on
     * each call.
     */
    private void showDetail(BaoLiaoListBean bean) {
        ((TextView) findViewById(R.id.tv_username)).setText(bean.getMemberNickname());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getPublishTime());
        ((TextView) findViewById(R.id.tv_description)).setText(bean.getDescription());
        // With an empty URL no image is requested, so the avatar view keeps its previous or
        // default picture.
        if (!TextUtils.isEmpty(bean.getMemberResourceUrl())) {
            GlideUtils.loadCircleImage(findViewById(R.id.iv_userphoto), bean.getMemberResourceUrl());
        }
        TextView address = findViewById(R.id.tv_address);
        // Hidden when there is no address, so no empty row is left on the page.
        address.setVisibility(TextUtils.isEmpty(bean.getAddress()) ? View.GONE : View.VISIBLE);
        address.setText(bean.getAddress());
        NineGridLayout nineGrid = findViewById(R.id.layout_nine_grid);
        // A null picture list leaves the grid empty, and it then measures to zero height.
        nineGrid.setUrlList(bean.getPictureUrlList());
        ((TopLayout) findViewById(R.id.tl_top)).setTopData(new Top(TypeContent.BAOLIAO.value(), "" + bean.getId(), bean.getTopCount(), Top.NORMAL));
        ((TextView) findViewById(R.id.tv_comment_count)).setText("评论 " + bean.getCommentCount());
        // The adapter is always given a list; a post without a comment array shows an empty
        // comment section.
        ArrayList<CommentArrBean> comments = bean.getCommentArr() != null ? bean.getCommentArr() : new ArrayList<CommentArrBean>();
        RecyclerView rvComment = findViewById(R.id.rv_comment);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Also passes the post title and id along with the comments.
        rvComment.setAdapter(new BaoLiaoDetialCommentAdapter(this, comments, title, id));
    }
}
