/*
 * Binds a new phone number to the logged-in user in two server steps, then updates the locally
 * stored profile. Tapping send_code checks the number, starts a 60-second resend countdown driven
 * by delayed messages to handlerTime, and requests an SMS code for the current node code. Tapping
 * complete checks the number and code, then calls bindUserPhone. When that returns suc "1", the
 * stored user is read and completeUserInfoInBind resubmits the whole profile with the new phone.
 * Only when that also succeeds is the local copy rewritten and a RESULT_OK carrying isBindSuc
 * returned to the caller.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class UserModifyPhoneActivity extends JBaseActivity implements View.OnClickListener {

	private WrapToolbar        mWrapToolbar;
	private TextView           send_code;
	private EditText           input_phone;
	private EditText           input_code;
	private TextView           complete;
	private String             verifyCode;
	/**
	 * Reset from the input on each tap, and read later by the code request and the profile
	 * resubmit, so the resubmit carries the number typed when complete was tapped.
	 */
	private String             phone;

	/**
	 * Seconds left in the resend countdown; set to 60 when a code is requested and again when the
	 * countdown runs out.
	 */
	private int                recLen;
	ProgressDialog             mProgressDialog;
	private User               user;
	private SharedUser         sharedUser;

	@Override
	protected int getLayout() {
		return R.layout.tjuser_activity_modify_phone;
	}

	@Override
	protected void initEventAndData() {
		initview();
		initEvent();
	}

	private void initview() {
		mWrapToolbar = findViewById(R.id.wrapToolbar);
		send_code = findViewById(R.id.send_code);
		input_phone = findViewById(R.id.input_phone);
		input_code = findViewById(R.id.input_code);
		complete = findViewById(R.id.complete);
	}

	private void initEvent() {
		mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});

		send_code.setOnClickListener(this);
		complete.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.send_code) { //发送验证码
			phone = input_phone.getEditableText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("手机号码不能为空!");
				return;
			}

			if (!Utils.isAllMobileNumber(phone)) {
				ToastUtils.showToast("手机号码格式不正确");
				return;
			}

			// The label shows 60 at once, and each tick one second later lowers it (59, 58, ...).
			// The tick that takes it from 1 to 0 re-enables the button, 60 seconds after the tap.
			recLen = 60;
			// Blocking taps keeps a second message chain from starting while one is still counting
			// down.
			send_code.setClickable(false);
			Message message = handlerTime.obtainMessage(1);
			handlerTime.sendMessageDelayed(message, 1000);
			send_code.setText("(" + recLen + ")秒后重新获取");

			// The countdown is already running, so it continues whether the request succeeds or
			// fails.
			getVerificationCode(ConfigKeep.getNodeCode());
		} else if (view.getId() == R.id.complete) { //发起绑定
			phone = input_phone.getEditableText().toString();
			verifyCode = input_code.getEditableText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("手机号码不能为空!");
				return;
			}

			if (!Utils.isAllMobileNumber(phone)) {
				ToastUtils.showToast("手机号码格式不正确!");
				return;
			}
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtils.showToast("验证码不能为空!");
				return;
			}
			loadBindUserPhone(phone,verifyCode);
		}
	}

	/**
	 * Created during field initialisation on the main thread, so the no-argument constructor ties
	 * it to the main looper and handleMessage may touch the views.
	 */
	final Handler handlerTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				recLen--;
				if (recLen > 0) {
					send_code.setClickable(false);
					send_code.setText("(" + recLen + ")秒后重新获取");
					Message message = handlerTime.obtainMessage(1);
					handlerTime.sendMessageDelayed(message, 1000);
				} else {
					recLen = 60;
					send_code.setClickable(true);
					send_code.setText("重新获取验证码");
				}
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * 短信验证码
	 *
	 * @param nodeCode
	 */
	private void getVerificationCode(String nodeCode) {
		UserApi.getAuthCode(phone, nodeCode, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					System.out.println("..................result:" + result);
					JSONObject jsonObject = new JSONObject(result);
					// getString throws if "suc" or "message" is absent. The catch below then only
					// logs it, so no toast appears.
					String suc = jsonObject.getString("suc");
					String msg = jsonObject.getString("message");
					if ("1".equals(suc)) {
						ToastUtils.showToast("发送成功");
					} else {
						ToastUtils.showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtils.showToast("发送失败");
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 绑定用户手机号
	 */
	private void loadBindUserPhone(String phone,String code) {
		// A new dialog is made for each bind attempt. It is shared with the resubmit step, which
		// is the one that dismisses it on success.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在绑定，请稍后...");
		mProgressDialog.show();
		UserApi.bindUserPhone(phone,code, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					System.out.println("..................result:" + result);
					JSONObject jsonObject = new JSONObject(result);
					String suc = jsonObject.getString("suc");
					String msg = jsonObject.getString("message");
					if ("1".equals(suc)) { //绑定成功后，再重新设置下用户信息
						sharedUser = new SharedUser(UserModifyPhoneActivity.this);
						// The profile is read fresh from storage so the resubmit sends the stored
						// name, password, region and other fields unchanged, with only the phone
						// replaced.
						user = sharedUser.readUserInfo();
						completeUserInfoInBind();
					} else {
						// onFinished does nothing in this callback, so each failure branch must
						// dismiss the dialog itself.
						mProgressDialog.dismiss();
						ToastUtils.showToast(msg);
					}
				} catch (JSONException e) {
					mProgressDialog.dismiss();
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				mProgressDialog.dismiss();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				mProgressDialog.dismiss();
			}

			@Override
			public void onFinished() {
				// After a bind the dialog stays up until the profile resubmit has finished.
			}
		});

	}

	private void completeUserInfoInBind() { //绑定手机号码后，重新设置手机号码等信息
		// The numeric id is turned into a string by concatenating it with "".
		UserApi.completeUserInfo( user.getUserId() + "",
				phone,
				user.getPassword(),
				user.getUsername(),
				user.getGender(),
				user.getPictureId(),
				user.getEmail(),
				user.getProvince(),
				user.getCity(),
				user.getCounty(),
				new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {

						try {
							JSONObject jsonObject = new JSONObject(result);

							String suc = jsonObject.getString("suc");

							String msg = jsonObject.getString("message");

							// Dismissed before suc is checked, so both the success and the failure
							// branches leave no dialog.
							mProgressDialog.dismiss();

							if ("1".equals(suc)) { //完成
								ToastUtils.showToast("绑定成功");

								//再次设置本地数据
								user.setPhone(phone);
								// The local copy is changed only after the server has accepted the
								// new phone in both steps.
								sharedUser.writeUserInfo(user);

								Intent intent = new Intent(); //带回刷新信息参数
								// The caller reads this extra from the result to know it should
								// refresh the user display.
								intent.putExtra("isBindSuc", true);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								ToastUtils.showToast(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						mProgressDialog.dismiss();
						ToastUtils.showToast("绑定失败");
					}

					@Override
					public void onCancelled(Callback.CancelledException cex) {
						mProgressDialog.dismiss();
						ToastUtils.showToast("绑定失败");
					}

					@Override
					public void onFinished() {
						// Also covers the case where parsing threw before the earlier dismiss was
						// reached.
						mProgressDialog.dismiss();
					}
				});
	}
}
