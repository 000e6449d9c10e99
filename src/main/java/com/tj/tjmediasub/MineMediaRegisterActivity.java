/*
 * Runs a phone-number registration screen with two flows that share the countdown field recLen.
 * Tapping the code button validates the phone number, requests an SMS code and starts a 60-second
 * countdown. handlerTime drives that countdown with one delayed message per second and keeps the
 * button unclickable until the count ends. Tapping register checks the inputs locally and then
 * calls MediaSubApi with the mine-media id from MediaStateManager. On a success reply it posts a
 * LiveEventBus refresh event so listening screens reload media state, then closes itself.
 */
package com.tj.tjmediasub;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjmediasub.bean.MineMediaStatusEvent;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.manager.MediaStateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MineMediaRegisterActivity extends JBaseActivity implements View.OnClickListener {
    private EditText mRegisterPhone;
    private EditText mRegisterPhoneCode;
    private TextView mRegisterGetPhoneCode;
    private EditText mRegisterPwd;
    private EditText mRegisterPwdConfirm;
    private View mBtnRegister;
    private CheckBox mRegisterPrivacyCheck;
    private TextView mRegisterPrivacy;

    /**
     * Seconds left in the running countdown; handleGetAuthCodeClick sets it and handlerTime
     * decrements it.
     */
    private int recLen;//计时器
    /**
     * Starting value of the countdown, also restored when the countdown ends.
     */
    private int recLen_num = 60;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_register_media_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Must run before any click arrives, because every click path reads these view fields.
     */
    private void initView() {
        mRegisterPhone = findViewById(R.id.media_register_phone);
        mRegisterPhoneCode = findViewById(R.id.media_register_phone_code);
        mRegisterGetPhoneCode = findViewById(R.id.media_register_get_phone_code);
        mRegisterPwd = findViewById(R.id.media_register_pwd);
        mRegisterPwdConfirm = findViewById(R.id.media_register_pwd_confirm);
        mBtnRegister = findViewById(R.id.media_register_btn);
        mRegisterPrivacyCheck = findViewById(R.id.media_register_privacy_checkbox);
        mRegisterPrivacy = findViewById(R.id.media_register_privacy);

        mBtnRegister.setOnClickListener(this);
        mRegisterGetPhoneCode.setOnClickListener(this);
        mRegisterPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.media_register_btn) {//注册
            handleRegisterBtnClick();
        } else if (id == R.id.media_register_privacy) { // 路由到web展示隐私协议
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);
        } else if (id == R.id.media_register_get_phone_code) {//获取短信验证码
            handleGetAuthCodeClick();
        }
    }

    private void handleRegisterBtnClick() {
        KeyboardUtils.hideSoftInput(this);
        String phone = mRegisterPhone.getText().toString().trim();
        String pwd = mRegisterPwd.getText().toString().trim();
        String pwdConfirm = mRegisterPwdConfirm.getText().toString().trim();
        String phoneCode = mRegisterPhoneCode.getText().toString().trim();

        // Checks run in a fixed order: empty fields, then phone format, then password match, then
        // consent. The first failure shows one toast and stops, so the user never sees two
        // messages for a single tap.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showToast("请输入确认密码");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        // Both passwords were trimmed above, so entries that differ only by leading or trailing
        // spaces count as equal.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.showToast("输入的两次密码不一致");
            return;
        }
        if (!mRegisterPrivacyCheck.isChecked()) {
            ToastUtils.showToast("请勾选用户协议和隐私政策");
            return;
        }
        memberMediaRegister(phone, pwd, phoneCode);
    }

    private void handleGetAuthCodeClick() {
        String phone = mRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return;
        }
        // With recLen at 60, the label shows (60) at once and the first tick comes 1000 ms later.
        // Each tick subtracts one, so tick 60 brings it to 0 and re-enables the button.
        recLen = recLen_num;
        Message msg = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(msg, 1000);
        mRegisterGetPhoneCode.setText("(" + recLen + ")秒后重新获取");
        // Blocks a second tap that would start a second message chain, which would then decrement
        // recLen twice per second.
        mRegisterGetPhoneCode.setClickable(false);
        // The countdown is already running here, whatever the request returns.
        getAuthCode(phone); // 开始获取验证码
    }

    /**
     * Both onSuccess and onFinished dismiss the progress dialog. An empty response, or a
     * JSONException such as a missing "message" key, ends with the dialog closed and no toast.
     */
    private void memberMediaRegister(String phone, String pwd, String phoneCode) {
        showDialog("正在注册，请稍候...");
        MediaSubApi.registerSanYaMeida(phone, pwd, phoneCode, MediaStateManager.getInstance().getMineMediaId(), new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String suc = json.getString("suc");
                        //执行注册操作
                        //Suc := 1 成功 0 失败
                        String message = json.getString("message");
                        // Only the string "1" counts as success; any other value shows the
                        // server's message.
                        if ("1".equals(suc)){
                            // 刷新我的  media的状态
                            LiveEventBus.get(MineMediaStatusEvent.REFRESH_MINE_MEDIA_STATE).post(new MineMediaStatusEvent());
                            ToastUtils.showToast("注册成功");
                            finish();
                        }else {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }
    // 获取验证码
    private void getAuthCode(String phone){
        // The node code from ConfigKeep is sent with the phone number. Any parse exception is only
        // printed, so the user then sees no toast.
        MediaSubApi.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    Result result = BaseJsonParser.getResult(json);
                    if (result.isSuccess()) {
                        ToastUtils.showToast("发送成功");
                    } else {
                        ToastUtils.showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown's pending ticks must not outlive this screen.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //计时器效果
    final Handler handlerTime = new Handler() {
        // Only what == 1 is handled; other messages go straight to the superclass.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        mRegisterGetPhoneCode.setText("(" + recLen + ")秒后重新获取");
                        Message nextTick = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(nextTick, 1000);
                    } else {
                        // Resets the count so the label and any later run start from the full 60
                        // seconds.
                        recLen = recLen_num;
                        mRegisterGetPhoneCode.setText("重新获取验证码");
                        mRegisterGetPhoneCode.setClickable(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
