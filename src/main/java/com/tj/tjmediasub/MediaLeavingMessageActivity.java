/*
 * Lets a signed-in user post a message to one media channel, with a label, the text and a
 * public/private choice. launch puts the channel id, name and image URL into the intent under keys
 * defined by MediaMessageBoardActivity, and initEventAndData reads them back. initEventAndData
 * shows the name and round logo, wires the submit button, and fills the label RadioGroup from a
 * request that returns later. submit checks login and text, then builds the request map from the
 * stored channel id, the checkbox and whichever label is checked, and closes the screen when the
 * server reports success.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * 给媒体号留言：选标签、写内容、选择是否公开，提交需登录
 */
public class MediaLeavingMessageActivity extends JBaseActivity {

    /**
     * Read once in initEventAndData; 0 when the intent carries no id. It is sent unchanged as
     * "freChannelId" on submit.
     */
    private int freChannelId;
    private RadioGroup rgLabels;
    private EditText etLeaveWord;
    private CheckBox cbOpen;

    /**
     * The keys written here must match the ones initEventAndData reads, or the screen gets id 0
     * and null name and image.
     */
    public static void launch(Context context, int freChannelId, String name, String imageUrl) {
        Intent intent = new Intent(context, MediaLeavingMessageActivity.class);
        intent.putExtra(MediaMessageBoardActivity.Media_ID, freChannelId);
        intent.putExtra(MediaMessageBoardActivity.Media_Name, name);
        intent.putExtra(MediaMessageBoardActivity.Media_ImageUrl, imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_leaving_message;
    }

    @Override
    protected void initEventAndData() {
        freChannelId = getIntent().getIntExtra(MediaMessageBoardActivity.Media_ID, 0);
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("我要留言");
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_media_name)).setText(getIntent().getStringExtra(MediaMessageBoardActivity.Media_Name));
        GlideUtils.loadCircleImage(findViewById(R.id.iv_media_logo), getIntent().getStringExtra(MediaMessageBoardActivity.Media_ImageUrl));
        rgLabels = findViewById(R.id.rg_message_labels);
        etLeaveWord = findViewById(R.id.et_leave_word);
        cbOpen = findViewById(R.id.cb_message_open);
        findViewById(R.id.btn_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The labels arrive asynchronously. If the user submits before they load, nothing is
        // checked and the request carries labelId 0.
        MediaSubApi.listSelfMediaMessagesLabel(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<MediaTagsLabelBean> labels = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                // A null or empty result leaves the group empty with nothing checked.
                if (labels == null || labels.isEmpty()) {
                    return;
                }
                for (MediaTagsLabelBean label : labels) {
                    // The group is passed as parent so its layout params are used, but
                    // attachToRoot is false because the button is added explicitly below. The cast
                    // needs the layout's root to be a RadioButton.
                    RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.tjmedia_item_detail_column, rgLabels, false);
                    // The server's label id becomes the view id, so check() and
                    // getCheckedRadioButtonId() in submit work directly with label ids.
                    button.setId(label.getId());
                    button.setText(label.getName());
                    rgLabels.addView(button);
                }
                // Preselects the first label, so a label is normally sent unless the list failed
                // to load.
                rgLabels.check(labels.get(0).getId());
            }
        });
    }

    private void submit() {
        // The keyboard is hidden before either early return, so it also closes when login or text
        // is missing.
        KeyboardUtils.hideSoftInput(this);
        // When not logged in, only the login screen opens; nothing is sent and the user must tap
        // submit again afterwards.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // Trimming makes whitespace-only input count as empty.
        String leaveWord = etLeaveWord.getText().toString().trim();
        if (TextUtils.isEmpty(leaveWord)) {
            ToastUtils.showToast("请输入留言内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("freChannelId", freChannelId);
        map.put("memberId", User.getInstance().getUserId());
        map.put("leaveWord", leaveWord);
        map.put("isOpen", cbOpen.isChecked() ? 1 : 0);
        // getCheckedRadioButtonId() returns -1 when nothing is checked, and the > 0 test turns
        // that into 0. For example, if labels never loaded, -1 is sent as 0; with label 7 checked,
        // 7 is sent.
        map.put("labelId", rgLabels.getCheckedRadioButtonId() > 0 ? rgLabels.getCheckedRadioButtonId() : 0);
        // The dialog stays up until onFinished, which runs after both success and error.
        showDialog("正在提交...");
        MediaSubApi.saveSelfMediaMessages(map, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the screen closes. Otherwise the server's own message is toasted and
                // the text stays for another try.
                if (MediaSubJsonParser.isSuccess(result)) {
                    ToastUtils.showToast("留言成功");
                    finish();
                } else {
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
}
