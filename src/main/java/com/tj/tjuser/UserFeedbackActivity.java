/*
 * Takes feedback text, asks for confirmation in a dialog, then sends it with UserApi.saveFeedback.
 * The trimmed text must not be empty. The response JSON is parsed into FeedbackBean with Gson. A
 * suc of 1 shows a success toast and closes the screen; any other value shows the server's
 * message. Network errors show a failure toast, and cancel and finish do nothing.
 */
package com.tj.tjuser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.bean.FeedbackBean;
import com.tj.tjuser.http.UserApi;

import org.xutils.common.Callback;

public class UserFeedbackActivity extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private EditText et_content;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(this);
        et_content = findViewById(R.id.et_content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Trimming makes whitespace-only input count as empty, so it is refused with a toast.
            String content = et_content.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("请输入反馈内容");
                return;
            }
            affirmDialog(content);
        }
    }

    private void affirmDialog(final String content) {
        // Only the positive button submits. The negative one has an empty listener, and
        // AlertDialog buttons dismiss the dialog on their own.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定提交")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitFeedBack(content);
                    }
                }).create().show();
    }

    private void submitFeedBack(String content) {
        UserApi.saveFeedback(content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Malformed JSON, or a null bean from an empty body, throws inside this try and is
                // only printed. The user sees no toast and stays on the screen.
                try {
                    Gson gson = new Gson();
                    FeedbackBean feedbackBean = gson.fromJson(result, FeedbackBean.class);
                    // Any suc other than 1 shows the server message, and the screen stays open so
                    // the text can be resent.
                    if (feedbackBean.getSuc() == 1) {
                        ToastUtils.showToast("反馈成功");
                        finish();
                    } else {
                        ToastUtils.showToast(feedbackBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("反馈失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the layout below the status
        // bar.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
