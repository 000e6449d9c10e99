/*
 * One phone-number screen whose mode field drives login, registration and password reset: setMode
 * rearranges the fields and titles, and submit picks the endpoint from the current mode. Sending
 * an SMS code first asks whether the number is registered, then starts a 60-second countdown on a
 * main-thread Handler that blocks resending. Login and registration share one callback that parses
 * the user, stores it with the typed password, posts a login-state event and calls onLoginSuccess,
 * which subclasses override. Reset instead returns to login mode on success.
 */
package com.tj.tjuser;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.json.JSONObject;

/**
 * 手机号登录页，同一页面切换三种模式：密码登录、验证码注册、验证码找回密码。
 * 登录或注册成功后保存用户、通知登录状态变化并关闭。
 */
public class UserLoginSimActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Modes are compared by value in setMode, onClick, submit and the send-code check; the toolbar
     * back button returns any non-login mode to MODE_LOGIN.
     */
    private static final int MODE_LOGIN = 0;
    private static final int MODE_REGISTER = 1;
    private static final int MODE_RESET = 2;
    /**
     * Length of the resend countdown: tick shows 60s down to 1s, then restores the button text.
     */
    private static final int WAIT_SECONDS = 60;

    private WrapToolbar wrapToolbar;
    private EditText etPhone, etPwd, etCode, etInvite;
    private View llCode;
    private TextView tvSendCode, tvSubmit, tvRegister, tvForget;
    /**
     * Read by the async callbacks when they reply, so a mode switch while a request is pending
     * changes how its reply is handled.
     */
    private int mode = MODE_LOGIN;
    /**
     * Seconds left before another code may be sent; 0 means no countdown is running, which onClick
     * checks before sending.
     */
    private int waitSeconds;
    /**
     * Bound to the main looper so tick updates the button on the UI thread; onDestroy clears its
     * pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_login_sim;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        etPhone = findViewById(R.id.et_login_phone);
        etPwd = findViewById(R.id.et_login_pwd);
        etCode = findViewById(R.id.et_login_code);
        etInvite = findViewById(R.id.et_login_invite);
        llCode = findViewById(R.id.ll_login_code);
        tvSendCode = findViewById(R.id.tv_login_send_code);
        tvSubmit = findViewById(R.id.tv_login_submit);
        tvRegister = findViewById(R.id.tv_login_register);
        tvForget = findViewById(R.id.tv_login_forget);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // Back from register or reset goes to login mode rather than leaving the screen.
                if (mode == MODE_LOGIN) {
                    finish();
                } else {
                    setMode(MODE_LOGIN);
                }
            }
        });
        tvSendCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        // Applies login-mode visibility and titles before any input, so the layout's own defaults
        // do not decide the first view.
        setMode(MODE_LOGIN);
    }

    private void setMode(int mode) {
        this.mode = mode;
        boolean login = mode == MODE_LOGIN;
        // The code row is needed for register and reset, the invite field only for register, and
        // the register and forget links only in login mode.
        llCode.setVisibility(login ? View.GONE : View.VISIBLE);
        etInvite.setVisibility(mode == MODE_REGISTER ? View.VISIBLE : View.GONE);
        tvRegister.setVisibility(login ? View.VISIBLE : View.GONE);
        tvForget.setVisibility(login ? View.VISIBLE : View.GONE);
        etPwd.setHint(mode == MODE_RESET ? "请输入新密码" : "请输入密码");
        if (mode == MODE_LOGIN) {
            wrapToolbar.setMainTitle("手机号登录");
            tvSubmit.setText("登录");
        } else if (mode == MODE_REGISTER) {
            wrapToolbar.setMainTitle("注册");
            tvSubmit.setText("注册");
        } else {
            wrapToolbar.setMainTitle("找回密码");
            tvSubmit.setText("确认修改");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_register) {
            setMode(MODE_REGISTER);
        } else if (id == R.id.tv_login_forget) {
            setMode(MODE_RESET);
        } else if (id == R.id.tv_login_send_code) {
            String phone = checkedPhone();
            // Taps during a countdown are ignored; an invalid phone has already shown its toast
            // inside checkedPhone.
            if (phone != null && waitSeconds == 0) checkPhoneThenSendCode(phone);
        } else if (id == R.id.tv_login_submit) {
            submit();
        }
    }

    /** 输入的手机号，格式不对时提示并返回 null */
    private String checkedPhone() {
        // Surrounding spaces are dropped before the checks, and the trimmed number is what gets
        // sent.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return null;
        }
        if (!Utils.isAllMobileNumber(phone)) {
            ToastUtils.showToast("手机号码格式不正确");
            return null;
        }
        return phone;
    }

    /**
     * 注册时号码须未注册，找回密码时须已注册（mobilePhoneExist 的 suc 为 1 表示号码未注册）
     */
    private void checkPhoneThenSendCode(final String phone) {
        UserApi.isMobilePhoneExist(phone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply without a numeric suc throws here and is only printed, so no code is
                    // sent and no toast appears.
                    boolean free = new JSONObject(result).getInt("suc") == 1;
                    // Example: in register mode suc 0 means the number is taken, so the user is
                    // told to log in; in reset mode suc 1 means there is no account to reset; any
                    // other case sends the code.
                    if (mode == MODE_REGISTER && !free) {
                        ToastUtils.showToast("该手机号已注册，请直接登录");
                    } else if (mode == MODE_RESET && free) {
                        ToastUtils.showToast("该手机号未注册");
                    } else {
                        sendCode(phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
            }
        });
    }

    private void sendCode(final String phone) {
        // The SMS request also carries the configured node code.
        UserApi.getAuthCode(phone, ConfigKeep.getNodeCode(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                if (r.isSuccess()) {
                    ToastUtils.showToast("短信验证码已发送至:" + phone);
                    // The countdown starts only after the server confirms sending, so a failed
                    // send leaves the button ready for another try.
                    waitSeconds = WAIT_SECONDS;
                    tick();
                } else {
                    ToastUtils.showToast(r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("发送失败");
            }
        });
    }

    private void tick() {
        // Each call shows the count, decrements it and reschedules itself one second later; the
        // call that finds 0 restores the label and stops.
        if (waitSeconds <= 0) {
            tvSendCode.setText("获取验证码");
            return;
        }
        tvSendCode.setText("(" + waitSeconds + "s)");
        waitSeconds--;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 1000);
    }

    private void submit() {
        final String phone = checkedPhone();
        if (phone == null) return;
        // Trimmed like the phone, so edge spaces are never part of the password; in reset mode
        // this is the new password.
        final String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        String code = etCode.getText().toString().trim();
        // Login needs only phone and password; register and reset also require the SMS code.
        if (mode != MODE_LOGIN && TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入短信验证码");
            return;
        }
        // The dialog is closed in onFinished of whichever callback handles the reply.
        showDialog("请稍候...");
        CallBack<String> loginBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Registration replies go through the same parser, so a new account is signed
                    // in straight away; a failed reply throws into the catch below.
                    User user = UserJsonParser.memberLogin(result);
                    // The typed password, not anything from the reply, is saved with the user.
                    user.setPassword(pwd);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(false);
                    // Saved before the event is posted and before onLoginSuccess closes the
                    // screen.
                    new SharedUser(mContext).writeUserInfo(user);
                    // The toast also shows the points taken from the reply.
                    ToastUtils.showToastCustom(getString(R.string.tjuser_login_success), UserJsonParser.getPoints(result));
                    LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                    // Subclasses decide what follows; the base version just finishes.
                    onLoginSuccess();
                } catch (Exception e) {
                    // 失败时 filterData 抛出的异常带着服务端的提示
                    ToastUtils.showToast(TextUtils.isEmpty(e.getMessage()) ? "登录失败" : e.getMessage());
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
        };
        if (mode == MODE_LOGIN) {
            UserApi.memberLogin(phone, pwd, loginBack);
        } else if (mode == MODE_REGISTER) {
            // The invite code is optional and is sent trimmed, possibly empty.
            UserApi.memberRegister(phone, pwd, ConfigKeep.getNodeCode(), code, etInvite.getText().toString().trim(), loginBack);
        } else {
            // Reset has its own callback: success shows a toast and switches back to login mode
            // with the typed fields left in place.
            UserApi.userModifyPwd(phone, pwd, code, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Result r = BaseJsonParser.getResult(result);
                    ToastUtils.showToast(r.isSuccess() ? "密码修改成功，请登录" : r.getMsg());
                    if (r.isSuccess()) setMode(MODE_LOGIN);
                }

                @Override
                public void onFinished() {
                    dismissDialog();
                }
            });
        }
    }

    /** 登录成功后关闭页面 */
    protected void onLoginSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so tick never touches views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
