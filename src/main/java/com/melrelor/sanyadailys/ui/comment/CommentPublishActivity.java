/*
 * Composes a comment for the CommentBean passed in the intent; a non-empty parentId makes it a
 * reply. Send checks login first, then requires non-blank trimmed text, then calls Api.addComment
 * behind a progress dialog that onFinished dismisses. Success returns RESULT_OK and closes the
 * page. A server-side failure keeps the page open with the server's message shown.
 */
package com.melrelor.sanyadailys.ui.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 发表评论或回复一条评论（需要登录）
 */
public class CommentPublishActivity extends JBaseActivity {

    public static final String EXTRA_COMMENT = "commentBean";

    private CommentBean commentBean;
    private EditText input;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_publish;
    }

    @Override
    protected void initEventAndData() {
        commentBean = (CommentBean) getIntent().getSerializableExtra(EXTRA_COMMENT);
        // Reply mode depends only on parentId being non-empty. It changes the toolbar title;
        // parentId itself is sent in the request either way.
        boolean reply = !TextUtils.isEmpty(commentBean.getParentId());
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getString(reply ? R.string.article_comment_reply_title : R.string.article_comment_publish_title));
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.comment_publish_target)).setText(commentBean.getTitle());
        input = findViewById(R.id.comment_publish_input);
        findViewById(R.id.comment_publish_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Without login, the login page opens and nothing is sent. This page stays open with the
        // typed text still in the field.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // Trimmed first, so text of only spaces counts as empty, and the trimmed text is what gets
        // sent.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        User user = User.getInstance();
        showDialog("正在发表...");
        // 爆料等内容只带 realId（contentId 为 0），评论发表在 realId 上
        int contentId = commentBean.getContentId() != 0 ? commentBean.getContentId() : commentBean.getRealId();
        Api.addComment(user.getUserId(), user.getUsername(), contentId, commentBean.getContentType(), text,
                commentBean.getParentId(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Result r = BaseJsonParser.getResult(result);
                        ToastUtils.showToast(r.getMsg());
                        // Only a successful result closes the page. On failure the input stays, so
                        // the user can send again.
                        if (r.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network failure shows a generic message and keeps the page and its
                        // text.
                        ToastUtils.showToast("网络异常");
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
    }
}
