/*
 * Runs a profile screen where a signed-in user edits avatar, nickname, gender, email and region,
 * sees which third-party platforms are bound, logs out, cancels the account, or binds a phone
 * number to a third-party login. The stored `User` is read through `SharedUser` into editable
 * fields. `saveUserInfo` validates those fields and `completeUserInfo` sends them to the server,
 * copying them back into `User` and local storage only after the server reports success. Avatar
 * changes go through a permission check, a chooser dialog, the picture selector, then an upload
 * that updates the stored photo. Phone binding is a chain of inner dialogs (number, optional
 * existing-account notice, SMS code, optional password) that ends in `boundMobilephone`.
 */
package com.tj.tjuser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.picchoosetools.ImageSelectCutResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjuser.dialog.MyChangeAvatarDialog;
import com.tj.tjuser.dialog.UpAvatarPhotoDialog;
import com.tj.tjuser.dialog.UserAddressPickerDialog;
import com.tj.tjuser.event.UserBusConstant;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.listeners.OnAreaPickedListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用户信息 
 */
public class UserPersonalSettingsActivity extends JBaseActivity implements View.OnClickListener {

	/**
	 * Id for the framework `showDialog(int)` / `onCreateDialog` pair. It is also stored in `type`
	 * and handed to `MyChangeAvatarDialog`.
	 */
	private static final int CHOOSE_USERAVATAR_DIALOG = 1;
	private static final int AVATAR_FROM_TAKEPIC = 2;
	private static final int AVATAR_FROM_CHOOSEPIC = 3;
	private static final int CUT_PHOTO = 4;// 裁剪图片
	/**
	 * Request code matched in `onActivityResult` to refresh the phone-binding label.
	 */
	private static final int BINDPHONE = 5;

	/**
	 * Views bound once in `initEventAndData`. Most are filled from the stored user in
	 * `initUserInfo`.
	 */
	private ImageView user_info_userAvatar;
	private TextView male_Text;
	private TextView female_Text;
	private TextView unknowGender_Text;
	private EditText changeUserNick_Edit;
	private EditText changeUserEmail_Edit;
	private TextView bindPhone_text;
	private TextView phone_text;
	private TextView invitationCode_text;
	private TextView completeData_Text;
	private TextView logout_button;
	private TextView userInfoUserArea;

	/**
	 * Email, region and address rows, each with its divider. A click on `completeData` shows or
	 * hides all six views together.
	 */
	private RelativeLayout changeUserEmail;
	private View changeUserEmail_divideline;
	private RelativeLayout changeUserArea;
	private View changeUserArea_divideline;
	private RelativeLayout changeUserAddress;
	private View changeUserAddress_divideline;
	private RelativeLayout changeUserpws;
	private LinearLayout usergenderselect;

	/**
	 * Toggle read and then flipped on every `completeData` click. While false, the next click
	 * shows the rows and switches the arrow to the up icon.
	 */
	private boolean isCompleteDataOpen = false;// 完善数据面板开启状态

	/**
	 * The row is visible only when `user.isBindPhone()` is true. Its three icons are toggled per
	 * bound platform in `changeBindState`.
	 */
	private ViewGroup bindThirdPlatformLayout;
	private ImageView iconWeixin;
	private ImageView iconQQ;
	private ImageView iconWeibo;

	private RelativeLayout completeData;// 完善数据
	private RelativeLayout changeUserAvatar;// 修改用户头像
	private RelativeLayout bindPhone;// 绑定手机

	private WrapToolbar wrapToolbar;

	/**
	 * Created in `onCreateDialog` and dismissed once the permission request reports granted and
	 * the camera or gallery has been opened.
	 */
	private MyChangeAvatarDialog myChangeAvatarDialog;
	/**
	 * Passed into the `MyChangeAvatarDialog` constructor. Every path in `handleAvatarClick` sets
	 * it to `CHOOSE_USERAVATAR_DIALOG` just before calling `showDialog`.
	 */
	private int type;
	private int currThemeColor;
	private View user_cancellation;

	@Override
	protected int getLayout() {
		return R.layout.tjuser_activity_userinfo;
	}

	/**
	 * Binds all views first, then loads the user, then wires listeners and fills the UI.
	 * `initUserInfo` needs both views and user data to exist.
	 */
	@Override
	protected void initEventAndData() {
		user_info_userAvatar = findViewById(R.id.user_info_userAvatar);
		changeUserNick_Edit = findViewById(R.id.changeUserNick_Edit);
		changeUserEmail_Edit = findViewById(R.id.changeUserEmail_Edit);
		male_Text = findViewById(R.id.male_Text);
		female_Text = findViewById(R.id.female_Text);
		unknowGender_Text = findViewById(R.id.unknowGender_Text);
		bindPhone_text = findViewById(R.id.bindPhone_text);
		phone_text = findViewById(R.id.phone_text);
		invitationCode_text = findViewById(R.id.tv_invitationCode);
		completeData_Text = findViewById(R.id.completeData_Text);
		changeUserEmail = findViewById(R.id.changeUserEmail);
		changeUserArea = findViewById(R.id.changeUserArea);
		userInfoUserArea = findViewById(R.id.user_info_userArea);
		changeUserAddress = findViewById(R.id.changeUserAddress);
		changeUserpws = findViewById(R.id.changeUserpws);
		changeUserEmail_divideline = findViewById(R.id.changeUserEmail_divideline);
		changeUserArea_divideline = findViewById(R.id.user_info_userArea_divideline);
		changeUserAddress_divideline = findViewById(R.id.changeUserAddress_divideline);
		usergenderselect = findViewById(R.id.usergenderselect);

		bindThirdPlatformLayout = findViewById(R.id.bind_third_platform_layout);
		iconWeixin = findViewById(R.id.user_icon_weixin);
		iconQQ = findViewById(R.id.user_icon_qq);
		iconWeibo = findViewById(R.id.user_icon_weibo);

		completeData = findViewById(R.id.completeData);
		changeUserAvatar = findViewById(R.id.changeUserAvatar);
		bindPhone = findViewById(R.id.bindPhone);
		wrapToolbar = findViewById(R.id.wrapToolbar);
		logout_button = findViewById(R.id.logout_button);
		user_cancellation = findViewById(R.id.user_cancellation);
		// `user` must be assigned before `initUserInfo` and before any `changeBindState` call
		// (onResume, bus event), because those read `user` directly.
		sharedUser = new SharedUser(UserPersonalSettingsActivity.this);
		user = sharedUser.readUserInfo();
		initEvent();
		initUserInfo();
	}

	/**
	 * The activity itself is the click listener for every profile row, so all taps meet in
	 * `onClick` and are told apart by view id.
	 */
	private void initEvent() {
		bindThirdPlatformLayout.setOnClickListener(this);
		changeUserArea.setOnClickListener(this);
		completeData.setOnClickListener(this);
		changeUserAvatar.setOnClickListener(this);
		bindPhone.setOnClickListener(this);
		male_Text.setOnClickListener(this);
		female_Text.setOnClickListener(this);
		unknowGender_Text.setOnClickListener(this);
		changeUserAddress.setOnClickListener(this);
		logout_button.setOnClickListener(this);
		user_cancellation.setOnClickListener(this);

		// The toolbar back image closes the screen without saving; edits stay only in this
		// activity's fields.
		wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});

		// The toolbar right text is the only save trigger. It goes through validation in
		// `saveUserInfo` before any network call.
		wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
			@Override
			public void rightTextclick() {
				saveUserInfo();
			}
		});

		// The observer is bound to this activity's lifecycle. The String payload is ignored and
		// the icons are recomputed from the in-memory `user`.
		LiveEventBus
				.get(UserBusConstant.REFRESH_BIND_STATE, String.class)
				.observe(this, new Observer<String>() {
					@Override
					public void onChanged(String s) {
						changeBindState();
					}
				});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the platform icons on return, for example from ThirdPlatformBindActivity.
		changeBindState();
	}

	/**
	 * With no stored user the method returns early, leaving every view as the layout defines it.
	 */
	private void initUserInfo() {
		if (user == null) {
			return;
		}
		// Logout and account-cancellation buttons appear only for logged-in users.
		if (user.isLogined()) {
			user_cancellation.setVisibility(View.VISIBLE);
			logout_button.setVisibility(View.VISIBLE);
		} else {
			user_cancellation.setVisibility(View.GONE);
			logout_button.setVisibility(View.GONE);
		}
		GlideUtils.loadUserPhotoCircleImage(
				user_info_userAvatar, user.getPhotoUrl());
		// Nickname and email are trimmed once here. `saveUserInfo` trims the edited text again
		// before sending.
		userNick = user.getUsername().trim();
		userEmail = user.getEmail().trim();
		belongProvince = user.getProvince();
		belongCity = user.getCity();
		belongCounty = user.getCounty();
		// The region label is plain concatenation with no separator. For example, province "P",
		// city "C" and county "D" display as "PCD".
		belongArea = belongProvince + belongCity + belongCounty;
		userphone = user.getPhone();
		invitationCode = user.getInvitationCode();

		// An empty nickname sets a hint instead of text. Saving without typing one therefore reads
		// "" and is rejected in `saveUserInfo`.
		if (TextUtils.isEmpty(userNick)) {
			changeUserNick_Edit.setHint("请输入昵称");
		} else {
			changeUserNick_Edit.setText(userNick);
		}
		// `userGender` keeps the string form that is sent to the server. The UI helper receives
		// the parsed enum.
		userGender = user.getGender();
		setUserGenderUi(User.Sex.parse(userGender));
		// The label wording and the visible number both depend on whether a phone is stored. With
		// no phone the number view is cleared.
		boolean phoneIsEmpty = TextUtils.isEmpty(userphone);
		bindPhone_text.setText(phoneIsEmpty ? "手机绑定" : "手机已绑定");
		phone_text.setText(phoneIsEmpty ? "" : userphone);
		if (TextUtils.isEmpty(userEmail)) {
			changeUserEmail_Edit.setHint("请输入邮箱");
		} else {
			changeUserEmail_Edit.setText(userEmail);
		}

		userInfoUserArea.setText(TextUtils.isEmpty(belongArea) ? ""
				: belongArea);

		// The third-party binding entry is offered only to users that already have a bound phone.
		bindThirdPlatformLayout.setVisibility(user.isBindPhone() ? View.VISIBLE
				: View.GONE);

		// When the code is empty the layout's default text is left untouched.
		if (!TextUtils.isEmpty(invitationCode)) {
			invitationCode_text.setText(invitationCode);
		}

		changeBindState();
	}


	/**
	 * Hides all three icons before scanning, so a platform that is no longer in the list loses its
	 * icon. A null list, null entries and null types are skipped, duplicates just re-show the same
	 * icon, and unlisted types show nothing. Called from `initUserInfo`, `onResume` and the
	 * refresh bus event.
	 */
	private void changeBindState() {
		iconWeixin.setVisibility(View.GONE);
		iconQQ.setVisibility(View.GONE);
		iconWeibo.setVisibility(View.GONE);
		List<ThirdPlatform> thirdPlatforms = user.getBindThirdPlatforms();
		if (thirdPlatforms == null) {
			return;
		}
		for (int i = 0; i < thirdPlatforms.size(); i++) {
			ThirdPlatform thirdPlatform = thirdPlatforms.get(i);
			if (thirdPlatform == null) {
				continue;
			}
			if (thirdPlatform.getPlatformType() == null) {
				continue;
			}
			switch (thirdPlatform.getPlatformType()) {
				case WeiXin:
					iconWeixin.setVisibility(View.VISIBLE);
					break;
				case QQ:
					iconQQ.setVisibility(View.VISIBLE);
					break;
				case Weibo:
					iconWeibo.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Dispatches by view id. The logout check stands apart from the else-if chain, but no later
	 * branch matches the logout id, so only `outLogin` runs for that button.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (v.getId() == R.id.logout_button) {//退出账号
			outLogin();
		}
		if (viewId == R.id.bind_third_platform_layout) {//绑定第三方账号
			startActivity(new Intent(this,
					ThirdPlatformBindActivity.class));
		} else if (viewId == R.id.changeUserArea) {//选择地址
			// 完善用户信息时，选择地址
			final UserAddressPickerDialog dialog = new UserAddressPickerDialog(this, new OnAreaPickedListener() {
				@Override
				public void getPickedArea(String province, String city, String area) {
					// The picked values replace the in-memory region and its label only. They
					// reach the server and local storage when the user saves through
					// `completeUserInfo`.
					belongProvince = province;
					belongCity = city;
					belongCounty = area;

					belongArea = belongProvince + belongCity + belongCounty;
					userInfoUserArea.setText(belongArea);
				}
			});

			// Docks the picker to the bottom, removes decor padding and stretches it to full width
			// with content height, so it behaves like a bottom sheet. The same sequence is used
			// for the avatar chooser.
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			dialog.show();

			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

		} else if (viewId == R.id.completeData) {//完成
			// All six extra views move together, and the arrow icon tells which way the next tap
			// goes.
			if (isCompleteDataOpen) {
				changeUserEmail.setVisibility(View.GONE);
				changeUserEmail_divideline.setVisibility(View.GONE);
				changeUserArea.setVisibility(View.GONE);
				changeUserArea_divideline.setVisibility(View.GONE);
				changeUserAddress.setVisibility(View.GONE);
				changeUserAddress_divideline.setVisibility(View.GONE);

				// `setCompoundDrawables` draws nothing unless the drawable has bounds, so the
				// bounds are set to the drawable's minimum size first.
				Drawable drawable = getResources().getDrawable(R.mipmap.downarrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				completeData_Text.setCompoundDrawables(null, null, drawable, null);

			} else {
				changeUserEmail.setVisibility(View.VISIBLE);
				changeUserEmail_divideline.setVisibility(View.VISIBLE);
				changeUserArea.setVisibility(View.VISIBLE);
				changeUserArea_divideline.setVisibility(View.VISIBLE);
				changeUserAddress.setVisibility(View.VISIBLE);
				changeUserAddress_divideline.setVisibility(View.VISIBLE);

				Drawable drawable = getResources().getDrawable(R.mipmap.uparrow);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				completeData_Text.setCompoundDrawables(null, null, drawable, null);
			}

			// Flipped after the branch, so the branch always acts on the state from before the
			// click.
			isCompleteDataOpen = !isCompleteDataOpen;

		} else if (viewId == R.id.changeUserAvatar) {//修改用户头像
			handleAvatarClick(UserPersonalSettingsActivity.this);
		} else if (viewId == R.id.bindPhone) {//绑定手机
			// Users with a bound phone get a toast and no dialog. All others start the binding
			// chain with `BindPhoneDialog`.
			if (user.isBindPhone()) {
				ToastUtils.showToast("您是手机号码注册用户，不可修改手机绑定");
				return;
			}
			// First step of the chain. Each later dialog is created by the one before it and
			// carries the phone, code and existing-account flag forward.
			BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(this);
			bindPhoneDialog.show();
		} else if (viewId == R.id.huodong_uploadwork_ok) {

		} else if (viewId == R.id.male_Text) {
			// Each gender button sets only the string field and repaints. The choice reaches the
			// server on save.
			userGender = User.Sex.Male.valueStr();
			setUserGenderUi(User.Sex.parse(userGender));

		} else if (viewId == R.id.female_Text) {
			userGender = User.Sex.Female.valueStr();
			setUserGenderUi(User.Sex.parse(userGender));
		} else if (viewId == R.id.unknowGender_Text) {
			userGender = User.Sex.Unknow.valueStr();
			setUserGenderUi(User.Sex.parse(userGender));
		} else if (viewId == R.id.changeUserAddress) {
			// Address management is a separate screen; nothing from it returns here.
			startActivity(new Intent(this, UserAddressActivity.class));
		} else if (viewId == R.id.changeUserpws) {
			//修改用户密码
		} else if (viewId == R.id.user_cancellation) {//注销用户
			// The action runs only after the user confirms in the dialog.
			DialogUtils.showConfirmDialog(this, "", "您确定要注销用户么？",
					"确定", "取消", new DialogSingleCallBack() {
						@Override
						public void confirm(int requestCode) {
							// Accounts without a phone are cleared locally through
							// `thirdCancellationAccount`. Accounts with a phone go through the
							// server in `cancellationAccount`.
							if (TextUtils.isEmpty(user.getPhone())) {
								thirdCancellationAccount();
							} else {
								cancellationAccount();
							}
						}
					});
		}
	}

	/**
	 * Chooses between opening the avatar chooser directly and first showing an explanation dialog
	 * when the camera permission is missing. Below Android M there are no runtime permissions, so
	 * the chooser opens at once.
	 */
	private void handleAvatarClick(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// A granted camera permission skips the explanation entirely.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
					== PackageManager.PERMISSION_GRANTED) {
				type = CHOOSE_USERAVATAR_DIALOG;
				showDialog(CHOOSE_USERAVATAR_DIALOG);
			} else {
				// A cache value of 0 means the explanation was never confirmed, so it is shown.
				// Otherwise the stored value minus the current time must exceed the threshold for
				// it to show again. Confirming stores a new cache value and opens the chooser.
				long timeInterval = ConfigKeep.getAvatarRemindCache();
				// 259200000L: three days in milliseconds
				if (timeInterval == 0 ||
						timeInterval - System.currentTimeMillis() > 259200000L) {
					// The explanation dialog is built lazily once and reused on later clicks.
					if (mUpAvatarPhotoDialog == null) {
						mUpAvatarPhotoDialog = new UpAvatarPhotoDialog(((Activity) context), new UpAvatarPhotoDialog.DialogLocationCallback() {
							@Override
							public void onConfirmClick() {
								ConfigKeep.setAvatarRemindCache();
								type = CHOOSE_USERAVATAR_DIALOG;
								showDialog(CHOOSE_USERAVATAR_DIALOG);
							}

							@Override
							public void onCancelClick() {
								// Cancelling the explanation closes this whole screen, not just
								// the dialog.
								finish();
							}
						});
					}
					// Guards against stacking a second copy when the user taps the avatar row
					// again while the dialog is open.
					if (!mUpAvatarPhotoDialog.isShowing()) {
						mUpAvatarPhotoDialog.showDialog();
					}
				} else {
					type = CHOOSE_USERAVATAR_DIALOG;
					showDialog(CHOOSE_USERAVATAR_DIALOG);
				}
			}
		} else {
			type = CHOOSE_USERAVATAR_DIALOG;
			showDialog(CHOOSE_USERAVATAR_DIALOG);
		}
	}

	/**
	 * 设置用户性别
	 * 
	 * @param gender
	 */
	public void setUserGenderUi(User.Sex gender) {
		// The selected button gets the skin theme color as background with white-title text, and
		// the other two get the inverse. A value matching none of the three branches leaves all
		// buttons unchanged.
		if (gender == User.Sex.Male) {
			male_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			male_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));
			female_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			female_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			unknowGender_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));

		} else if (gender == User.Sex.Female) {
			male_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			male_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			female_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			female_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));
			unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			unknowGender_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));

		} else if (gender == User.Sex.Unknow) {
			male_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			male_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			female_Text.setBackgroundColor(getResources().getColor(R.color.color_theme_white_title));
			female_Text.setTextColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			unknowGender_Text.setBackgroundColor(SkinWrapper.getInstance().getSkinColor(R.color.color_theme));
			unknowGender_Text.setTextColor(getResources().getColor(R.color.color_theme_white_title));

		}
	}

	/**
	 * Sends the full profile in one request. Stored user id, phone and password are combined with
	 * the edited nickname, gender, email and region.
	 */
	private void completeUserInfo() {
		showDialog("正在保存，请稍候...");
		// An empty picture id is sent as "0"; otherwise the id recorded by the last successful
		// avatar upload is sent.
		UserApi.completeUserInfo(
				String.valueOf(user.getUserId()), user.getPhone(),
				user.getPassword(), userNick, userGender,
				TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(),
				userEmail, belongProvince, belongCity, belongCounty,
				new CallBack<String>() {
					@Override
					public void onSuccess(String data) {
						Result result;
						try {
							result = BaseJsonParser.getResult(data);
							// The in-memory user and its stored copy are changed only after the
							// server accepts, so a rejected save keeps the old profile. The
							// refresh event lets other screens reload the user before this one
							// closes.
							if (result.isSuccess()) {
								user.setUsername(userNick);
								user.setGender(userGender);
								user.setEmail(userEmail);
								user.setProvince(belongProvince);
								user.setCity(belongCity);
								user.setCounty(belongCounty);
								sharedUser.writeUserInfo(user);
								dismissDialog();
								LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
								finish();
							} else {
								dismissDialog();
							}
							// The server message is shown for both success and rejection. A parse
							// exception skips this toast.
							ToastUtils.showToast(result.getMsg());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						ToastUtils.showToast("保存失败");
					}

					// Dismisses the progress dialog on every path, including `onError`, which only
					// toasts. A second dismiss is harmless because `dismissDialog` checks
					// `isShowing`.
					@Override
					public void onFinished() {
						dismissDialog();
					}

				});
	}


	/**
	 * Makes no network call. Clears the in-memory and stored user, broadcasts the logged-out event
	 * and closes the screen.
	 */
	private void thirdCancellationAccount() {
		//无需联网
		user.clearUserInfo();
		sharedUser.clearUserInfo();
		ToastUtils.showToast("注销成功");
		LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
		finish();
	}

	/**
	 * Server-side cancellation. The local user is cleared only when the server reports success.
	 */
	private void cancellationAccount() {
		showDialog("正在注销，请稍候...");
		UserApi.cancellationAccount(new CallBack<String>() {

			@Override
			public void onSuccess(String data) {
				try {
					Result result = BaseJsonParser.getResult(data);
					// Success mirrors `thirdCancellationAccount`: both copies of the user are
					// cleared and the logged-out event is broadcast before finishing.
					if (result.isSuccess()) {
						//注销清除数据
						user.clearUserInfo();
						sharedUser.clearUserInfo();
						dismissDialog();
						ToastUtils.showToast("注销成功");
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
						finish();
					} else {
						ToastUtils.showToast(result.getMsg());
						dismissDialog();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Network failure toasts and dismisses the progress dialog. `onFinished` dismisses it
			// again without effect.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				dismissDialog();
				ToastUtils.showToast("注销失败");
			}

			@Override
			public void onFinished() {
				dismissDialog();
			}
		});
	}

	/**
	 * Called through the framework `showDialog(int)`. It builds the avatar chooser, anchors it to
	 * the bottom at full width, and shows it directly.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == CHOOSE_USERAVATAR_DIALOG) {
			myChangeAvatarDialog = new MyChangeAvatarDialog(
					UserPersonalSettingsActivity.this, R.style.tjuser_MyDialogStyle, new MyChangeAvatarDialog.MyDialogListener() {

				@Override
				public void onClick(final View v) {
					// Storage read and write plus camera are requested together before either
					// option can run.
					PermissionManager.getInstance().requestEachCombined(UserPersonalSettingsActivity.this, new PermissionCallBack() {
						@Override
						public void onGranted(String permission) {
							// The id of the tapped chooser view decides between camera and
							// gallery. The chooser closes only on this granted path.
							if (v.getId() == R.id.mydialog_takepic) {
								openCarmer();
							} else if (v.getId() == R.id.mydialog_choosepic) {
								openChoosepic();
							}
							myChangeAvatarDialog.dismiss();
						}

						// On denial the chooser stays open and only a toast explains why nothing
						// happened.
						@Override
						public void onDenied(String permission) {
							Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();

						}

						@Override
						public void onDeniedWithNeverAsk(String permission) {
							Toast.makeText(mContext, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA);

				}

			}, type);

			// Same bottom-sheet layout as the region picker: gravity before show, padding and size
			// after.
			final Window window = myChangeAvatarDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			myChangeAvatarDialog.show();

			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);

		}
		return super.onCreateDialog(id);
	}

	/**
	 * Only a `BINDPHONE` result with `RESULT_OK` is handled. A missing `isBindSuc` extra counts as
	 * not bound.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == BINDPHONE) {
				// Only the label text changes here. The stored user and the third-party row are
				// left as they are.
				boolean isSuccess = data.getBooleanExtra("isBindSuc", false);
				if (isSuccess) {
					bindPhone_text.setText("手机已绑定");
				} else {
					bindPhone_text.setText("手机绑定");
				}

			}
		}
	}

	private File userAvatarFileUrl = null;
	/**
	 * Set by `upAvatarPhonto` immediately before `uploadUserAvatarTask` reads it.
	 */
	private String userAvatarPath = "";
	/**
	 * Explanation dialog for the missing camera permission, kept so repeated taps reuse one
	 * instance.
	 */
	private UpAvatarPhotoDialog mUpAvatarPhotoDialog;

	/**
	 * 上传用户头像
	 */
	private void uploadUserAvatarTask() {
		// Uploads the file at `userAvatarPath` through `PushFileManager`. The upload needs no
		// separate save step.
		UpFile upFile = new UpFile(userAvatarPath);
		// The first argument is the file-type value passed to the uploader; it is used as given.
		PushFileManager.getInstance(mContext).pushFile(
				1, upFile, mContext,
				new PushFileCallback() {

					@Override
					public void onLoading(long total, long current) {

					}

					@Override
					public void onSucess(int fileType, UpFileCallBean file) {
						// The returned id and URL go into the user and storage right away, the
						// avatar view reloads, and the refresh event is posted. The id is later
						// sent as the picture id by `completeUserInfo`.
						int imageid = file.getId();
						String url = file.getUrl();
						user.setPhotoUrl(url);
						user.setPictureId(imageid + "");
						sharedUser.writeUserInfo(user);
						GlideUtils.loadUserPhotoCircleImage(
								user_info_userAvatar, user.getPhotoUrl());
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
					}

					// Progress and failure callbacks are empty, so a failed upload leaves the
					// previous avatar shown and stored.
					@Override
					public void onFail(String msg) {
					}
				});
	}

	/**
	 * Editable profile values. They are loaded in `initUserInfo`, changed by the UI, sent by
	 * `completeUserInfo`, and copied into `user` only after a successful save.
	 */
	private String userphone;
	private String userNick;
	private String userEmail;
	private String userGender;
	private String belongProvince;
	private String belongCity;
	private String belongCounty;
	private String belongArea;
	private String invitationCode;
	private User user;
	private SharedUser sharedUser;

	/**
	 * First binding step: takes a phone number and asks the server whether it is already in use.
	 * It cannot be dismissed by touching outside, only by its close icon or after the check.
	 */
	class BindPhoneDialog extends Dialog implements View.OnClickListener {

		private EditText editPhone;
		private TextView btn_next;
		private ImageView iv_close;

		/**
		 * Disabling outside taps keeps the flow from being dropped while the existence request is
		 * running.
		 */
		BindPhoneDialog(Context context) {
			super(context, R.style.tjuser_InputDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View view = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone, null);
			setContentView(view);
			editPhone = view.findViewById(R.id.edit_phone);
			btn_next = view.findViewById(R.id.btn_next);
			iv_close = view.findViewById(R.id.iv_close);
			btn_next.setOnClickListener(this);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

		/**
		 * An empty number stops here with a toast. Otherwise the shared progress dialog covers the
		 * existence request.
		 */
		@Override
		public void onClick(View v) {
			String phone = editPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("请输入手机号");
				return;
			}
			showProgressDialog("请稍候...");
			// The raw response is read as JSON for its `suc` field instead of going through
			// `BaseJsonParser`.
			UserApi.isMobilePhoneExist(phone, new CallBack<String>(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						int suc = jsonObject.getInt("suc");
						// `suc` equal to 1 leads straight to the SMS-code dialog with exist false,
						// which later also asks for a password. Any other value shows
						// `BindPhoneExitDialog`, which leads to the exist-true path. A JSON error
						// opens neither dialog.
						if (1 == suc) {
							BindPhoneInputAuthCodeDialog inputAuthCodeDialog
									= new BindPhoneInputAuthCodeDialog(UserPersonalSettingsActivity.this);
							inputAuthCodeDialog.setPhone(phone);
							inputAuthCodeDialog.setExist(false);
							inputAuthCodeDialog.show();
						} else {
							BindPhoneExitDialog exitDialog
									= new BindPhoneExitDialog(UserPersonalSettingsActivity.this);
							exitDialog.setPhone(phone);
							exitDialog.show();

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// Closes both the progress dialog and this number dialog after the request,
				// whatever the outcome.
				@Override
				public void onFinished() {
					super.onFinished();
					dismissProgressDialog();
					dismiss();
				}
			});
		}
	}

	/**
	 * Shown when the number is already in use. The user can stop, or continue and bind to that
	 * existing account with no new password.
	 */
	class BindPhoneExitDialog extends Dialog implements View.OnClickListener {

		private TextView btn_cancel;
		private TextView btn_next_bind;
		private String phone;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		BindPhoneExitDialog(Context context) {
			super(context, R.style.tjuser_CommonDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View view = View.inflate(mContext, R.layout.tjuser_dialog_user_phone_exist, null);
			setContentView(view);
			btn_cancel = view.findViewById(R.id.btn_cancel);
			btn_next_bind = view.findViewById(R.id.btn_next_bind);
			btn_cancel.setOnClickListener(this);
			btn_next_bind.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.btn_cancel) {
				dismiss();
			} else if (id == R.id.btn_next_bind) {
				// Dismisses itself before opening the code dialog with exist true and the same
				// phone.
				dismiss();
				BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserPersonalSettingsActivity.this);
				dialog.setPhone(phone);
				dialog.setExist(true);
				dialog.show();
			}
		}

	}

	/**
	 * SMS-code step. `setPhone` and `setExist` must be called before `show()`, because `onCreate`
	 * runs on the first show and reads `exist` to label the next button.
	 */
	class BindPhoneInputAuthCodeDialog extends Dialog implements View.OnClickListener {

		/**
		 * `WHAT_REFRESH_TIME` tags countdown messages. `DEFAULT_WAIT_TIME` is the starting count
		 * in seconds.
		 */
		private static final int WHAT_REFRESH_TIME = 1;
		private static final int DEFAULT_WAIT_TIME = 60;

		private EditText editAuthCode;
		private TextView btnSendAuthCode;
		private TextView btnNext;
		private ImageView iv_close;

		private String phone;
		private boolean exist;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setExist(boolean exist) {
			this.exist = exist;
		}

		/**
		 * Same non-cancellable-by-outside-touch style as the other binding dialogs.
		 */
		BindPhoneInputAuthCodeDialog(Context context) {
			super(context, R.style.tjuser_InputDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View view = View.inflate(mContext,R.layout.tjuser_dialog_user_bind_phone_input_authcode, null);
			setContentView(view);
			editAuthCode = view.findViewById(R.id.edit_auth_code);
			btnSendAuthCode = view.findViewById(R.id.btn_send_auth_code);
			btnNext = view.findViewById(R.id.btn_next);
			iv_close = view.findViewById(R.id.iv_close);
			// Existing-account binding ends at this step, while a new account still needs a
			// password step, so the button label differs.
			if (exist){
				btnNext.setText("确认绑定");
			}else {
				btnNext.setText("下一步");
			}
			btnSendAuthCode.setOnClickListener(this);
			btnNext.setOnClickListener(this);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

		/**
		 * Countdown driver. Each message carries the remaining seconds in `arg1` and the button in
		 * `obj`. The handler subtracts one and either reschedules after 1000 ms or, at 0, restores
		 * the text and re-enables the button.
		 */
		private Handler handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == WHAT_REFRESH_TIME) {
					// Trace: `startTiming(60, 0)` delivers `arg1` = 60 at once, showing "(59s)".
					// Each second the count drops by one until the message with `arg1` = 1 yields
					// 0 and the button is re-enabled.
					int time = msg.arg1 - 1;
					TextView btnSendAuthCode = (TextView) msg.obj;
					if (time == 0) {
						btnSendAuthCode.setText("获取验证码");
						btnSendAuthCode.setEnabled(true);
					} else {
						btnSendAuthCode.setText(String.format("(%ds)", time));
						btnSendAuthCode.setEnabled(false);
						startTiming(time, 1000);
					}
				}

				return false;
			}
		});

		/**
		 * Sends the next countdown tick. Only the first call uses a delay of 0.
		 */
		private void startTiming(int time, int delay) {
			Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
			msg.arg1 = time;
			msg.obj = btnSendAuthCode;
			handler.sendMessageDelayed(msg, delay);
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btn_send_auth_code) {
				// The disabled state doubles as the countdown lock, so taps during the countdown
				// send nothing.
				if (!btnSendAuthCode.isEnabled()) {
					return;
				}

				// The node code from `ConfigKeep` is sent with the phone number when requesting
				// the SMS code.
				String nodeCode = ConfigKeep.getNodeCode();
				showProgressDialog("正在发送验证码...");
				UserApi.getAuthCode(phone, nodeCode, new CallBack<String>() {
					@Override
					public void onSuccess(String data) {
						try {
							Result result = BaseJsonParser.getResult(data);
							// The countdown starts only after the server accepts the request. A
							// rejection shows the server message and leaves the button enabled.
							if (result.isSuccess()) {
								ToastUtils.showToast("短信验证码已发送至:" + phone);
								// 发送成功后，倒计时；
								startTiming(DEFAULT_WAIT_TIME, 0);
							} else {
								ToastUtils.showToast(result.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFinished() {
						super.onFinished();
						dismissProgressDialog();
					}

					// A network error re-enables the button so the user can retry.
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
						if (btnSendAuthCode != null) {
							btnSendAuthCode.setEnabled(true);
						}
					}
				});
			} else if (id == R.id.btn_next) {
				// Requires a non-empty code. The code is not checked against the server here;
				// `boundMobilephone` reports a wrong code later.
				String code = editAuthCode.getText().toString();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.showToast("请输入短信验证码");
					return;
				}
				dismiss();
				// Existing accounts bind immediately with a null password. New ones pass phone,
				// code and flag on to the password dialog.
				if (exist){
					boundMobilephone(phone, exist, code, null);
				}else {
					BindPhoneSetPwdDialog setPwdDialog
							= new BindPhoneSetPwdDialog(UserPersonalSettingsActivity.this);
					setPwdDialog.setPhone(phone);
					setPwdDialog.setAuthCode(code);
					setPwdDialog.setExist(exist);
					setPwdDialog.show();
				}
			}
		}
	}

	/**
	 * Final step for a new account: asks for the password twice and then calls `boundMobilephone`.
	 */
	class BindPhoneSetPwdDialog extends Dialog implements View.OnClickListener {

		private EditText editPwd;
		private EditText editPwd2;
		private ImageView iv_close;
		private TextView btn_bind;
		private String phone;
		private boolean exist;
		private String authCode;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setExist(boolean exist) {
			this.exist = exist;
		}

		public void setAuthCode(String authCode) {
			this.authCode = authCode;
		}

		BindPhoneSetPwdDialog(Context context) {
			super(context, R.style.tjuser_InputDialog);
			setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			View view = View.inflate(mContext, R.layout.tjuser_dialog_user_bind_phone_set_pwd, null);
			setContentView(view);
			editPwd = view.findViewById(R.id.edit_pwd);
			editPwd2 = view.findViewById(R.id.edit_pwd2);
			btn_bind = view.findViewById(R.id.btn_bind);
			iv_close = view.findViewById(R.id.iv_close);

			btn_bind.setOnClickListener(this);

			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Both fields must be non-empty and identical. For example, "abc" and "abd" stop with
			// a mismatch toast before any request.
			if (id == R.id.btn_bind) {
				String pwd = editPwd.getText().toString();
				String pwd2 = editPwd2.getText().toString();
				if (TextUtils.isEmpty(pwd)) {
					ToastUtils.showToast("请输入密码");
					return;
				}
				if (TextUtils.isEmpty(pwd2)) {
					ToastUtils.showToast("请再次输入密码");
					return;
				}

				if (!pwd.equals(pwd2)) {
					ToastUtils.showToast("两次输入密码不一致");
					return;
				}
				// The dialog closes before the request; the progress dialog then covers the wait.
				dismiss();
				boundMobilephone(phone, exist, authCode, pwd);
			}
		}
	}

	/**
	 * These String overloads are distinct from the framework `showDialog(int)` used for the avatar
	 * chooser. They manage one shared `ProgressDialog`.
	 */
	@Override
	protected void showDialog(String msg) {
		showDialog("", msg);
	}

	@Override
	protected void showDialog(String title, String msg) {
		// If the progress dialog is already visible its text is replaced instead of stacking a new
		// one.
		if (dialog != null && dialog.isShowing()) {
			dialog.setTitle(title);
			dialog.setMessage(msg);
		} else {
			dialog = ProgressDialog.show(this, title, msg);
		}
	}

	/**
	 * Guarded by `isShowing`, so repeated calls from success, error and finish callbacks are
	 * harmless.
	 */
	@Override
	protected void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * One progress dialog shared by the save, cancellation, SMS and binding flows.
	 */
	private ProgressDialog dialog;

	/**
	 * Same dialog as `showDialog`, so `dismissProgressDialog` and `dismissDialog` close the same
	 * instance.
	 */
	public void showProgressDialog(String msg) {
		showDialog("", msg);
	}

	public void dismissProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 * 打开相册
	 *
	 */
	private void openChoosepic() {
		// Opens the gallery with cropping. The cropped path, trimmed, is handed to
		// `upAvatarPhonto`.
		PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserPersonalSettingsActivity.this,
				new ImageSelectCutResutStringListListener() {
					@Override
					public void callBack(List<String> imageSelectPathStrings) {

						// A cancelled pick returns null or an empty list and changes nothing.
						if (imageSelectPathStrings == null
								|| imageSelectPathStrings.size() <= 0) {
							return;
						}
						for (int i = 0; i < imageSelectPathStrings.size(); i++) {
							String avatarTempFileName = imageSelectPathStrings.get(0)
									.trim();
							upAvatarPhonto(avatarTempFileName);
						}

					}
				});
	}

	/**
	 * 直接拍照
	 *
	 */
	private void openCarmer() {
		// Camera capture with cropping. Results are handled the same way as in `openChoosepic`.
		PictureSelectorUtils.getInstance().makePhotoWithCut(UserPersonalSettingsActivity.this,
				new ImageSelectCutResutStringListListener() {
					@Override
					public void callBack(List<String> imageSelectPathStrings) {
						if (imageSelectPathStrings == null
								|| imageSelectPathStrings.size() <= 0) {
							return;
						}
						for (int i = 0; i < imageSelectPathStrings.size(); i++) {
							String avatarTempFileName = imageSelectPathStrings.get(0)
									.trim();
							upAvatarPhonto(avatarTempFileName);
						}
					}
				});
	}

	/**
	 * An empty path toasts and uploads nothing. Otherwise the path is stored, then the upload
	 * starts.
	 */
	private void upAvatarPhonto(String avatarFileName) {
		if (TextUtils.isEmpty(avatarFileName)) {
			ToastUtils.showToast("图片不存在");
			return;
		}

		userAvatarPath = avatarFileName;
		uploadUserAvatarTask();
	}

	/**
	 * Status bar uses the skin's white color with dark icons, and the content is laid out inside
	 * the system windows.
	 */
	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this)
				.statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	/**
	 * 绑定手机号到第三方账号
	 *
	 */
	public void boundMobilephone(String phone, boolean isExitAccount, String verificationCode, String pwd) {
		// The third-party account comes from the `User.getInstance()` singleton, not from the
		// `user` field loaded through `SharedUser`.
		ThirdPlatform  thirdPlatform = User.getInstance().getFirstValidThirdPlatform();
		// With no bound third-party account the method returns before any progress dialog or
		// request.
		if (thirdPlatform== null){
			ToastUtils.showToast("当前没有绑定第三方账户");
			return;
		}
		// The platform's openid, its numeric type value and the node code identify the third-party
		// account to bind the phone to.
		String accountid =thirdPlatform.getOpenid();
		int platfrom= thirdPlatform.getPlatformType().value();
		String appnodecode = ConfigKeep.getNodeCode();
		showProgressDialog("正在绑定,请稍候...");
		UserApi.
				boundMobilephone(phone, accountid, appnodecode,
						isExitAccount, verificationCode, pwd, platfrom,
						new CallBack<String>() {

							@Override
							public void onSuccess(String data) {
								super.onSuccess(data);
								// Status 0 means a wrong code and 1 means success, which logs the
								// user out and closes the screen so they sign in again. Any other
								// status shows nothing.
								int  status = UserJsonParser.boundOrRemoveBoundOpenid(data);
								if (status ==0) {
									ToastUtils.showToast("验证码错误");

								} else if (status ==1) {
									ToastUtils.showToast("绑定成功,需重新登录");
                                    User.logout(TJBase.getInstance().getContext());
                                    if (UserPersonalSettingsActivity.this!=null){
                                        finish();
                                    }

								}


							}

							// The progress dialog closes here for every outcome.
							@Override
							public void onFinished() {
								dismissProgressDialog();
								super.onFinished();
							}
						});

	}


	/**
	 * 保存用户数据
	 *
	 */
	private void saveUserInfo() {
		// The edited text is trimmed into the fields before validation. For example, "  Tom "
		// becomes "Tom", and "   " becomes "" and is rejected.
		userNick = changeUserNick_Edit.getText().toString().trim();
		userEmail = changeUserEmail_Edit.getText().toString().trim();
		if (TextUtils.isEmpty(userNick)) {
			ToastUtils.showToast("请输入昵称");
			return;
		}

		// Email is optional: an empty value skips the format check and is sent as empty.
		if (!TextUtils.isEmpty(userEmail) && !Utils.isValidEmail(userEmail)) {
			ToastUtils.showToast("邮箱格式不正确");
			return;
		}
		completeUserInfo();
	}


	/**
	 * Local logout: clears the in-memory and stored user and broadcasts the logged-out event so
	 * other screens update, then closes.
	 */
	private void outLogin() {
		//清除数据
		user.clearUserInfo();
		sharedUser.clearUserInfo();
		ToastUtils.showToast("退出成功");
		LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
		finish();
	}
}
