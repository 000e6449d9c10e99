/*
 * Shows one image-and-text news item. It reads ids from the intent, fetches the item over the
 * network and renders it in a WebView that loads a bundled HTML template chosen by the response's
 * theme style. Until the page finishes, ll_content holds a loading, error, server-error or empty
 * placeholder; then the WebView replaces it. JSBridgeInterface pushes the content into the page
 * and sends page clicks (top, comments, votes, images, shares, subscriptions) back to native
 * handlers. Toolbar and bottom-bar controls drive speech playback, share dialogs, text zoom,
 * collection and comments, and event-bus messages trigger a full reload or a subscribe-status
 * update.
 */
package com.melrelor.sanyadailys.ui.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.iflytek.cloud.SpeechError;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.Ad;
import com.melrelor.sanyadailys.bean.Comment;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.bean.TopComment;
import com.melrelor.sanyadailys.listener.CallBack;
import com.melrelor.sanyadailys.speech.SpeechManager;
import com.melrelor.sanyadailys.styletype.StyleType;
import com.melrelor.sanyadailys.ui.base.ZanCallbackInterface;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.ui.handler.ShakeChanceHandler;
import com.melrelor.sanyadailys.ui.handler.TopCommentHandler;
import com.melrelor.sanyadailys.ui.seepch.GetSynthesizerLister;
import com.melrelor.sanyadailys.ui.seepch.MTtsLisenterSpeechUtility;
import com.melrelor.sanyadailys.ui.setting.TextSizeSetupDialog;
import org.json.JSONArray;
import org.json.JSONObject;
import com.melrelor.sanyadailys.utils.L;
import com.melrelor.sanyadailys.utils.SpeechDialogUtil;
import com.melrelor.sanyadailys.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 图文内容页面
 */
public class NewsDetailTemplateActivity extends JBaseActivity {

	private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();

	/**
	 * Intent extra keys read by initContent. Callers put ints under them, and a missing key reads
	 * as 0. A cid of 0 or less makes requestData return without fetching.
	 */
	public final static String EXTRA_CID = "Id";
	public final static String EXTRA_COUNTID = "countID";
	public final static String EXTRA_FROMFLAG = "fromFlag";

	private int cid;
	private int countId;
	private int fromFlag;
	/**
	 * Asset folder holding the page templates. requestData appends "001.html" or "002.html" to
	 * build news_template_uri, which stays empty until a fetch succeeds.
	 */
	public String base_template_uri = "file:///android_asset/detail_news/";
	public String news_template_uri = "";

	/**
	 * Guards the one-time page setup in onPageFinished. requestData and onNewIntent set it back to
	 * false before a new load.
	 */
	private boolean isFinished;

	private WebView web;
	private WebSettings settings;
	/**
	 * Exposed to page scripts and recreated with every WebView, so it stays null until the first
	 * successful fetch; callers outside the page check it for null.
	 */
	private JSBridgeInterface bridge;

	/**
	 * Non-null only while the page shows an element fullscreen through onShowCustomView.
	 * showCustomView and hideCustomView use it as the "fullscreen active" flag.
	 */
	private View customView;
	private FrameLayout fullscreenContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Shared by the fullscreen container and the view placed in it, so both fill the whole decor
	 * view.
	 */
	private static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	private LinearLayout ll_content;
	/**
	 * Placeholders for ll_content, each inflated on first use and then reused. The empty, error
	 * and server-error views retry the load when tapped.
	 */
	private View loadingView;
	private View emptyView;
	private View errorView;
	private View serverErrorView;// 服务器错误
	/**
	 * Last vote response, stored so the page can read it back through getVoteResult after
	 * setVoteResult pushes it.
	 */
	private String voteResultJson;
	/**
	 * Last batch of comment replies, stored so the page can read it back through
	 * getMoreCommentReply.
	 */
	private String commentMoreJson;
	// 顶
	private List<TopComment> topComments;
	/**
	 * Built by initComment from the loaded item. The page's "more comments" call and the
	 * comment-count button both open the comment screen with it.
	 */
	private CommentBean commentBean;
	private CommentLayout comment_layout;
	private CommentNumLayout comment_num;
	private CollectionLayout collect_layout;
	private ImageView gallery_detail_share_btn;
	// 语音播音播报
	private ImageView mBtnAudio;
	private ImageView mBtnAudioSetting;

	/**
	 * The loaded item. It is null until the first successful fetch and replaced on every reload,
	 * so handlers that read it check for null first.
	 */
	private Content content;

	private DialogShare dialogShare;
	private DialogShareAndFontSize dialogShareAndFontSize;
	// 自定义titlebar
	private volatile WrapToolbar wrapToolbar;
	// 友盟分享
	private UMShareUtil shareUtil;

	// 语音
	private MTtsLisenterSpeechUtility mTtsLisenterSpeechUtility;
	/**
	 * True while the bottom audio button shows its pause image. The button, the audio settings
	 * dialog and the speech completion callback all flip it.
	 */
	private boolean isPlaying = false;

	// 播报状态切换标题栏右侧图标
	private GetSynthesizerLister mTtsListener = new GetSynthesizerLister() {
		@Override
		public void onSpeakBegin() {
			// The toolbar's right icon mirrors speech state: one image while speaking or resumed,
			// the other while paused or finished.
			wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
		}

		@Override
		public void onSpeakPaused() {
			wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
		}

		@Override
		public void onSpeakResumed() {
			wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
		}

		@Override
		public void onCompleted(SpeechError error) {
			// Completion, with or without an error, resets both icons and clears isPlaying, so the
			// next tap on the audio button starts reading from the beginning.
			wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
			mBtnAudio.setImageResource(R.drawable.icon_news_detail_speech_play_center);
			isPlaying = false;
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
		}
	};

	private void initContent(Intent intent) {
		// Missing extras read as 0. A cid of 0 leaves requestData returning early, so the loading
		// view stays on screen.
		cid = intent.getIntExtra(EXTRA_CID, 0);
		countId = intent.getIntExtra(EXTRA_COUNTID, 0);
		fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Reuses this activity for another item. Clearing the flag lets the next page load run its
		// setup, and updateLoadingView both shows the spinner and starts the fetch.
		isFinished = false;
		initContent(intent);

		updateLoadingView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page-time analytics; it pairs with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void eventBuse() {

		// Observers are bound to this activity's lifecycle, so they stop delivering once it is
		// destroyed.
		LiveEventBus
				.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
				.observe(this, new Observer<UserMessageEvent>() {
					@Override
					public void onChanged(UserMessageEvent event) {
						// Only login or logout reloads the whole item, so login-dependent fields
						// come back fresh; other login states are ignored.
						if (event != null && (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
								|| event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
							requestData();
						}
					}

				});

		LiveEventBus
				.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
				.observe(this, new Observer<MediaSubMessageEvent>() {
					@Override
					public void onChanged(MediaSubMessageEvent event) {
						// Only an event with a nonzero id that matches this item's self-media
						// channel updates the page's subscribe button. Events for other channels,
						// or items without self-media, are dropped.
						if (event != null && event.getSubId() != 0
								&& content != null
								&& content.getSelfMediaFre() != null
								&& content.getSelfMediaFre().getSelfMediaFreChannelId() == event.getSubId()) {
							if (bridge != null) {
								bridge.changeWeMediaSubscribeStatus(event.getSubState());
							}
						}
					}

				});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bridge != null) {
			// The page is told to stop its media before the WebView is torn down below.
			bridge.stopMedia();
		}

		// Stops both the shared speech manager and this activity's speech helper, since playback
		// can come from either.
		SpeechManager.getInstance().stop();
		if (mTtsLisenterSpeechUtility != null) {
			mTtsLisenterSpeechUtility.stopSpeaking();
		}

		if (web != null) {
			// The WebView is detached from ll_content and has JavaScript switched off before
			// destroy. web is then nulled so later null checks see it gone.
			ll_content.removeView(web);
			web.getSettings().setJavaScriptEnabled(false);
			web.clearHistory();
			web.removeAllViews();
			web.destroy();
			web = null;
		}
	}

	private void updateDetailView() {
		// Swaps whatever placeholder ll_content holds for the WebView. It runs only from the first
		// onPageFinished of a load, so the loading view stays until the page has rendered.
		ll_content.removeAllViews();
		ll_content.addView(web, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void initLoadingView() {
		loadingView = LayoutInflater.from(mContext)
				.inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
	}

	private void initEmptyView() {
		emptyView = LayoutInflater.from(mContext)
				.inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateLoadingView();
			}
		});
	}

	private void initErrorView() {
		errorView = LayoutInflater.from(mContext)
				.inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateLoadingView();
			}
		});
	}

	private void initServerErrorView() {
		// Unlike the other placeholders, this one is inflated from the activity itself rather than
		// mContext.
		serverErrorView = LayoutInflater.from(this)
				.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
		serverErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateLoadingView();
			}
		});
	}

	public void updateLoadingView() {
		// Every retry path ends here. It shows the loading view and starts requestData, and it
		// does nothing before initEventAndData has found ll_content.
		if (ll_content != null) {
			if (loadingView == null) {
				initLoadingView();
			}
			ll_content.removeAllViews();
			ll_content.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			requestData();
		}
	}

	public void updateErrorView() {
		// Shows the error placeholder without fetching; the load restarts only when the user taps
		// it.
		if (ll_content != null) {
			if (errorView == null) {
				initErrorView();
			}
			ll_content.removeAllViews();
			ll_content.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	public void updateServerErrorView() {
		if (ll_content != null) {
			if (serverErrorView == null) {
				initServerErrorView();
			}
			ll_content.removeAllViews();
			ll_content.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	public void updateEmptyView() {
		if (ll_content != null) {
			if (emptyView == null) {
				initEmptyView();
			}
			ll_content.removeAllViews();
			ll_content.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_news_template_detail;
	}

	@Override
	protected void initEventAndData() {
		// Ids must be read first, because updateLoadingView at the end starts the fetch with them.
		initContent(getIntent());
		// init tts
		mTtsLisenterSpeechUtility = new MTtsLisenterSpeechUtility(mContext, mTtsListener);

		wrapToolbar = findViewById(R.id.wrapToolbar);
		wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
			@Override
			public void LeftImageclick() {
				finish();
			}
		});

		// The right toolbar icon starts hidden with a no-op click handler. The sub-right icon
		// opens the combined share and font-size dialog.
		wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
		wrapToolbar.setRightIconVisibility(false);
		wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
			@Override
			public void rightImageclick() {
			}
		});

		wrapToolbar.setSubRightImageResource(R.mipmap.icon_news_more);
		wrapToolbar.setSubRightIconVisibility(true);
		wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
			@Override
			public void subRightImageclick() {
				showShareAndFontSizeDialog();
			}
		});

		// Host for the placeholders and, later, the WebView; every update*View method swaps its
		// single child.
		ll_content = findViewById(R.id.ll_content);
		comment_layout = findViewById(R.id.comment_layout);
		comment_num = findViewById(R.id.comment_num);
		collect_layout = findViewById(R.id.collect_layout);

		gallery_detail_share_btn = findViewById(R.id.gallery_detail_share_btn);

		collect_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collecting is delegated to collect_layout through the bean that initCollectState
				// sets up; this click only refreshes that bean.
				onClickCollect();
			}
		});

		gallery_detail_share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});

		mBtnAudio = findViewById(R.id.news_detail_btn_audio);
		mBtnAudioSetting = findViewById(R.id.news_detail_btn_audio_setting);
		mBtnAudioSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the settings dialog, play stops any current speech and restarts reading with
				// the chosen voice and speed. Stop only halts speech and resets the button.
				SpeechDialogUtil.showNewsDetailAudioDialog(NewsDetailTemplateActivity.this,
						new SpeechDialogUtil.NewsDetailAudioCallBack() {
							@Override
							public void onPlayClick(boolean play, int mVoiceName, int mSpeed) {
								if (play) {
									SpeechManager.getInstance().stop();
									audioRead(NewsDetailTemplateActivity.this, mVoiceName, mSpeed);
									mBtnAudio.setImageResource(R.drawable.icon_news_detail_speech_pause_center);
									isPlaying = true;
								} else {
									SpeechManager.getInstance().stop();
									mBtnAudio.setImageResource(R.drawable.icon_news_detail_speech_play_center);
									isPlaying = false;
								}
							}
						});
			}
		});
		mBtnAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles reading. Starting passes -1 for both voice and speed, which
				// SpeechManager receives unchanged.
				if (isPlaying) {
					SpeechManager.getInstance().stop();
					mBtnAudio.setImageResource(R.drawable.icon_news_detail_speech_play_center);
					isPlaying = false;
				} else {
					audioRead(NewsDetailTemplateActivity.this, -1, -1);
					mBtnAudio.setImageResource(R.drawable.icon_news_detail_speech_pause_center);
					isPlaying = true;
				}
			}
		});

		// Shows the spinner and starts the first fetch; the event observers are registered
		// afterwards.
		updateLoadingView();

		eventBuse();
	}

	private void audioRead(Context context, int voiceName, int speed) {
		// Nothing is read before an item has loaded.
		if (content == null) {
			return;
		}
		String title = content.getTitle();
		String contentText = content.getText();
		// Joins title and body with a Chinese full stop, so title "A" and body "<p>B</p>" become
		// "A。<p>B</p>". Utils.getTextFromHtml then removes the markup before speaking. When the
		// joined text is empty, nothing is spoken.
		if(!TextUtils.isEmpty(title)) {
			contentText = title + "。" + contentText;
		}
		if (!TextUtils.isEmpty(contentText)) {
			SpeechManager.getInstance().speakText(context, Utils.getTextFromHtml(contentText, false), voiceName, speed);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// A fresh WebView is built for every successful fetch; the previous one stays out of the
		// layout until updateDetailView swaps it.
		web = new WebView(mContext);
		// Fixed 100% scale, no zoom controls, and a wide viewport with overview mode so the
		// template fits the screen width.
		web.setInitialScale(100);
		web.setWebChromeClient(new MyWebChromeClient());
		web.setWebViewClient(new MyWebViewClient());

		settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		bridge = new JSBridgeInterface(this, web);
		// The bridge is injected into the page under the global name "java", which the template's
		// scripts use to call back into the activity.
		web.addJavascriptInterface(bridge, "java");
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			L.i(TAG, "onReceivedTitle " + title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			L.d(TAG, "onJsAlert " + message);
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public View getVideoLoadingProgressView() {
			// An empty full-size frame shown while a fullscreen video prepares.
			FrameLayout frameLayout = new FrameLayout(NewsDetailTemplateActivity.this);
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			return frameLayout;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// The page's fullscreen requests are routed to the activity's own overlay handling.
			showCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			hideCustomView();
		}
	}

	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}

		getWindow().getDecorView();
		// The decor view is the window root, so the overlay added to it covers the toolbar and the
		// bottom bar as well.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();

		// Black container that swallows touches, so nothing beneath the fullscreen view reacts
		// while it is shown.
		fullscreenContainer = new FullScreenHolder(this);
		fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
		decor.addView(fullscreenContainer, MATCH_PARENT_PARAMS);

		// Stored so that hideCustomView and onBackPressed know an overlay is active and can notify
		// the page when it closes.
		customView = view;
		customViewCallback = callback;
	}

	private void hideCustomView() {
		if (customView == null) {
			return;
		}

		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		// The overlay is removed and the fields are cleared before the callback runs, so a
		// showCustomView that follows starts from a clean state.
		decor.removeView(fullscreenContainer);
		fullscreenContainer = null;
		customView = null;
		customViewCallback.onCustomViewHidden();
		web.setVisibility(View.VISIBLE);
	}

	static class FullScreenHolder extends FrameLayout {

		public FullScreenHolder(Context context) {
			super(context);
			setBackgroundColor(context.getResources().getColor(R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Consumes every touch that reaches the container, so the activity's views under the
			// overlay never get it.
			return true;
		}
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			L.i(TAG, "onPageStarted " + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// onPageFinished can fire more than once for one load, so the setup runs only while
			// isFinished is false: the WebView replaces the loading view, then the content is
			// pushed to the page, then text zoom and the top state are applied. Every load of the
			// content clears the flag so the new WebView runs this setup again.
			if (!isFinished) {
				updateDetailView();
				bridge.setContent(content);
				setTextSize();
				initTopStatus(content);
			}

			isFinished = true;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (!TextUtils.isEmpty(url)) {
				TJWebProviderImplWrap.getInstance().launchWeb(mContext,url);
			}
			return true;
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// WebResourceError's getters exist only from API 23. The error is logged and the page
			// is left as it is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Log.e(TAG, "onReceivedError: " + error.getErrorCode());
				Log.e(TAG, "onReceivedError: " + error.getDescription());
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}
	}

	private void setTextSize() {
		// Applies the saved text zoom percent, defaulting to 100, to the current WebView. It runs
		// after each page load and after each text-size change, so it needs initWebView to have
		// set settings.
		int zoom = ConfigKeep.getTextZoom(100);
		settings.setTextZoom(zoom);
	}

	private void onClickFontSize() {
		// The dialog stores the chosen size itself; the listener only reapplies the saved zoom to
		// the WebView.
		OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
			@Override
			public void onTextSizeSetupChange(int mode) {
				setTextSize();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back first leaves fullscreen video, and only a second press closes the activity.
		if (customView != null) {
			hideCustomView();
		} else {
			super.onBackPressed();
		}
	}

	private void showShare(SHARE_MEDIA platform) {
		// Built on first use from the current item's share fields and then reused for every
		// platform click.
		if (shareUtil == null) {

			ShareUtilCallBack callBack = new ShareUtilCallBack() {

				@Override
				public void shareSuccess() {
					if (mContext != null) {
						// The application context is used for the toast, so the message still
						// shows if the activity closes during the share.
						ToastTools.showToast(mContext.getApplicationContext(), "分享成功");
					}
				}

				@Override
				public void shareFailed() {
					if (mContext != null) {
						ToastTools.showToast(mContext.getApplicationContext(), "分享失败");
					}
				}

				@Override
				public void shareCancel() {
					if (mContext != null) {
						ToastTools.showToast(mContext.getApplicationContext(), "分享取消");
					}
				}
			};

			shareUtil = new UMShareUtil(callBack, this, content.getShareUrl(),
					content.getShareTitle(), content.getShareSubTitle(),
					content.getShareImg());
		}
		shareUtil.shareDialogClick(platform);
	}

	private void showShareDialog() {
		if (content != null) {
			// Built once with a fixed platform list and reused; each show passes the current
			// item's share title, subtitle, image and url.
			if (dialogShare == null) {
				List<ShareEnum> shareEnums = new ArrayList<>();
				shareEnums.add(ShareEnum.NEWS_CARD);
				shareEnums.add(ShareEnum.QQ);
				shareEnums.add(ShareEnum.WECHAT);
				shareEnums.add(ShareEnum.WECHAT_CIRCLE);
				shareEnums.add(ShareEnum.SINA);

				dialogShare = new DialogShare(NewsDetailTemplateActivity.this,
						shareEnums, new ShareUtilCustomMeanCallBack() {

					@Override
					public void customMenu(ShareEnum shareEnum) {
						// The only custom entry here opens the news-card screen with the item's
						// share fields and publish time.
						TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
					}

					@Override
					public void shareSuccess() {

						ToastTools.showToast(mContext, "分享成功");
					}

					@Override
					public void shareFailed() {

						ToastTools.showToast(mContext, "分享失败");
					}

					@Override
					public void shareCancel() {

						ToastTools.showToast(mContext, "分享取消");
					}
				});
			}
			dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
		}
	}

	private void showShareAndFontSizeDialog() {
		if (content == null) {
			return;
		}
		// Same pattern as showShareDialog, with font size and copy-link entries added to the
		// platform list.
		if (dialogShareAndFontSize == null) {
			List<ShareEnum> shareEnums = new ArrayList<>();
			shareEnums.add(ShareEnum.NEWS_CARD);
			shareEnums.add(ShareEnum.QQ);
			shareEnums.add(ShareEnum.WECHAT);
			shareEnums.add(ShareEnum.WECHAT_CIRCLE);
			shareEnums.add(ShareEnum.SINA);
			shareEnums.add(ShareEnum.FONT_SIZE);
			shareEnums.add(ShareEnum.COPY_LINK);

			dialogShareAndFontSize = new DialogShareAndFontSize(NewsDetailTemplateActivity.this, shareEnums, new ShareAndFontSizeUtilCallBack() {
				@Override
				public void fontSizeChange() {
					// The font-size entry opens the text-size dialog, which reapplies WebView zoom
					// on change.
					onClickFontSize();
				}

				@Override
				public void copyLink() {
					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
					// Copies the share url as text, using the legacy text ClipboardManager.
					cmb.setText(content.getShareUrl() + "");
					ToastTools.showToast(mContext, "复制成功");
				}

				@Override
				public void newsCard() {
					TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
				}

				@Override
				public void shareSuccess() {
					ToastTools.showToast(mContext, "分享成功");
				}

				@Override
				public void shareFailed() {
					ToastTools.showToast(mContext, "分享失败");
				}

				@Override
				public void shareCancel() {
					ToastTools.showToast(mContext, "分享取消");
				}
			});
		}
		dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each share helper that exists gets the result, so any sign-in flow started from its
		// dialog can finish.
		if (dialogShare != null) {
			dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
		}
		if (dialogShareAndFontSize != null) {
			dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
		}
		if (shareUtil != null) {
			shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
		}
	}

	class JSBridgeInterface extends JSTool {
		public JSBridgeInterface(Activity context, WebView webView) {
			super(context, webView);
		}

		@JavascriptInterface
		public void onClickVideo(String videoInfo) {
			L.i(TAG, "onClickVideo " + videoInfo);
		}

		// 顶
		@JavascriptInterface
		public void onClickTop() {
			try {
				// Sends a top request for the bridge's content. On success it raises the count
				// locally by one and pushes both the new count and the topped style to the page.
				if (content == null) {
					return;
				}

				TopHandler.handleTop(content.toTop(),
						new TopCallbackInterface() {
							@Override
							public void onComplete(boolean success) {
								if (success) {
									content.setTopCount(content.getTopCount() + 1);
									setTop(content.getTopCount());
								}
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void onClickShareToWeiXin() {
			showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
		}

		@JavascriptInterface
		public void onClickShareToMoments() {
			showShare(SHARE_MEDIA.WEIXIN);
		}

		@JavascriptInterface
		public void onClickShareToQQ() {
			showShare(SHARE_MEDIA.QQ);
		}

		@JavascriptInterface
		public void onClickShareToSina() {
			showShare(SHARE_MEDIA.SINA);
		}

		@JavascriptInterface
		public void onClickShareToMore() {
			// Needs a loaded item, since the dialog reads its share fields.
			if (content == null) {
				return;
			}

			showShareDialog();
		}

		@JavascriptInterface
		public void onClickAd() {
			// A link opens in the web screen; otherwise non-empty ad text is shown in a web box.
			// An ad with neither does nothing.
			Ad ad = content.getAd();
			if (ad != null) {
				if (!TextUtils.isEmpty(ad.getLink())) {
					TJWebProviderImplWrap.getInstance().launchWeb(mContext,ad.getLink());
				} else if (!TextUtils.isEmpty(ad.getAdText())) {
					TJWebProviderImplWrap.getInstance().launchWebBox(mContext,ad.getTitle(), ad.getAdText());
				}
			}
		}

		@JavascriptInterface
		public void onClickImage(String imageList, String url, String id) {
			ArrayList<String> images = new ArrayList<String>();
			// The image list arrives as array text: brackets and quotes are stripped, then it is
			// split on commas, so ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. With no list, only
			// the clicked url is shown.
			if (!TextUtils.isEmpty(imageList)) {
				imageList = imageList.replace("[", "").replace("]", "")
						.replace("\"", "").replace("\"", "");
				String[] urls = imageList.split(",");

				for (int i = 0; i < urls.length; i++) {
					images.add(urls[i]);
				}
			} else {
				images.add(url);
			}
			// id is the start index in the viewer and must be numeric; Integer.parseInt throws
			// NumberFormatException otherwise.
			int cp = Integer.parseInt(id);
			OpenHandler.openImagesActivity(mContext, images, cp);
		}

		public void setVoteResult(String result) {
			// Stored before the push so the page can also read the result back through
			// getVoteResult.
			voteResultJson = result;
			invokeJs("setVoteResult", result);
		}

		@JavascriptInterface
		public String getVoteResult() {
			return voteResultJson;
		}

		@JavascriptInterface
		public void onClickTopComment(final String commentId) {
			// 点赞
			if (content == null) {
				return;
			}
			// Only comments that the loaded item can find by id are topped; unknown ids are
			// ignored.
			Comment comment = content.getCommentById(commentId);
			if (comment == null) {
				return;
			}
			TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
				@Override
				public void onComplete(boolean success, int topCount) {
					// 点赞成功
					if (success) {
						Log.i("AAA", "点赞！");
						// The page gets the count returned by the top handler, not a local
						// increment.
						setCommentTop(commentId, topCount);
					}
				}
			});

		}

		@JavascriptInterface
		public void onClickAd(String adInfo) {
			OpenHandler.openAd(mContext, adInfo);
		}

		@JavascriptInterface
		public void onClickWeMediaDetail(final int id) {
			// The id argument is ignored; the detail screen opens for the channel of the item's
			// own self-media.
			if (content != null) {
				int selfMediaFreChannelId = content.getSelfMediaFre().getSelfMediaFreChannelId();
				TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, selfMediaFreChannelId);
			}
		}

		@JavascriptInterface
		public void subscribeWeMedia(final int id) {
			// An id of 0 is ignored; any other id goes through subClick, which requires login.
			if (id != 0) {
				subClick(id);
			}
		}

		@JavascriptInterface
		public void onClickContentLink(String contentId, String id, String type) {
			// Builds a minimal Content from the three strings plus this activity's fromFlag. Only
			// contentId is checked for emptiness, and Integer.valueOf throws on non-numeric input.
			if (!TextUtils.isEmpty(contentId)) {
				Content content = new Content();
				content.setId(Integer.valueOf(id));
				content.setContentId(Integer.valueOf(contentId));
				content.setType(Integer.valueOf(type));
				content.setFromFlag(fromFlag);

				OpenHandler.openContent(mContext, content);
			}
		}

		@JavascriptInterface
		public void onClickReplyComment(final String commentId) {
			if (content != null) {
				// Opens the comment editor as a reply to commentId, with the comment target taken
				// from the item's content id, real id and type.
				int contentId = content.getContentId();
				int realId = content.getRealId();
				CommentBean commentBean = new CommentBean(contentId, realId,
						content.getContentType());
				commentBean.setTitle(content.getTitle());
				OpenHandler.openCommentPublish(mContext, commentBean, commentId, 1, 0);
			}
		}

		@JavascriptInterface
		public void onClickCommentImage(String imageList, String url, String id) {
			// Unlike onClickImage, only the brackets are stripped here and the quotes stay in each
			// url; id is parsed the same way as the start index.
			imageList = imageList.replace("[", "").replace("]", "");
			String[] urls = imageList.split(",");
			ArrayList<String> images = new ArrayList<String>();
			for (int i = 0; i < urls.length; i++) {
				images.add(urls[i]);
			}
			int cp = Integer.parseInt(id);
			OpenHandler.openImagesActivity(mContext, images, cp);
		}

		public void setCommentTop(String commentId, int count) {
			invokeJs("setCommentTop", commentId, count);
		}

		public void setMoreCommentReply(String commentId, String json) {
			// Stored before the push so the page can also read the replies back through
			// getMoreCommentReply.
			commentMoreJson = json;
			invokeJs("setMoreCommentReply", commentId, json);
		}

		@JavascriptInterface
		public String getMoreCommentReply() {
			return commentMoreJson;
		}

		@JavascriptInterface
		public void onClickMoreCommentReply(final String commentId,
				final String ids) {
			// Fetches the replies for the given ids and hands them to the page; only onSuccess is
			// overridden.
			Api.listCommentByCommentIds(ids, new CallBack<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					try {
						setMoreCommentReply(commentId, result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		@JavascriptInterface
		public void submitVote(final String question_id,
				final String options_id, final String drawRaffleId) {
			// Voting requires login, otherwise the login screen opens. While the request runs a
			// progress dialog is shown, and onFinished always dismisses it.
			if (User.isAlreadyLogined()) {
				Api.addBallotData(User.getInstance().getUserId(), question_id,
						options_id, new CallBack<String>() {

							@Override
							public void onWaiting() {
								super.onWaiting();
								showDialog("正在投票...");
							}

							@Override
							public void onSuccess(String result) {
								try {
									// A checkIn of 1 shows the success toast with points and, when
									// a raffle id came with the vote, requests a shake chance for
									// that question. The message toast and the page update come
									// first in every case.
									int checkIn = JsonParser.addBallotData(result);

									JSONObject info = JsonParser.filterData(result);
									ToastUtils.showToast(info.getString("message"));
									setVoteResult(info.toString());

									if (checkIn == 1) {
										ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), JsonParser.getPoints(result));
										if (!TextUtils.isEmpty(drawRaffleId)) {//摇一摇抽奖机会
											ShakeChanceHandler.getDrawRaffleChance(mContext, Integer.parseInt(drawRaffleId), Integer.parseInt(question_id), 3, null);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onError(Throwable throwable,
									boolean isOnCallback) {

								ToastUtils.showToast("投票失败");
							}

							@Override
							public void onFinished() {
								dismissDialog();
							}

							@Override
							public void onCancelled(Callback.CancelledException cex) {
							}
						});
			} else {
				TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
			}
		}

		@JavascriptInterface
		public void onClickMoreComment() {
			// commentBean exists only after initComment, so the call does nothing before the first
			// successful fetch.
			if (commentBean != null) {
				TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
			}
		}

		@JavascriptInterface
		public void onClickRelatedContent(String id) {
			if (content == null) {
				return;
			}
			// Finds the clicked item among the related contents of the bridge's content by its
			// numeric id.
			Content content = this.content.getRelatedContentById(Integer
					.valueOf(id));
			OpenHandler.openContent(mContext, content);
		}

		public void setData() {
			if (content == null) {
				return;
			}

			// Records the item in history each time a page finishes loading, then sets up the body
			// and the subscribe button. An item without self-media shows as unsubscribed.
			addHistory(content);

			invokeJs("setBody", "", "#228CDE");
			if (content.getSelfMediaFre() != null && content.getSelfMediaFre().isSubscribeStatus()) {
				changeWeMediaSubscribeStatus(1);
			} else {
				changeWeMediaSubscribeStatus(0);
			}
		}

		/**
		 * The bridge's own copy of the item. It is set only by setContent from onPageFinished, so
		 * bridge calls see the item that was current when the page finished.
		 */
		private Content content;

		public void setContent(Content content) {
			this.content = content;
			setData();
		}

		public void changeWeMediaSubscribeStatus(int subStatus) {
			invokeJs("changeWeMediaSubscribeStatus", subStatus);
		}

		// 顶
		public void setTop(int count) {
			// The second call switches the page to its already-topped style after showing the new
			// count.
			invokeJs("setTop", count);
			invokeJs("changedToTop");// 已顶过，直接设置顶过的背景
		}

		// 已顶过的
		public void setTopBg() {
			// Used when the local record shows that the item was already topped.
			invokeJs("changedToTop");
		}

		@JavascriptInterface
		public String getBody() {
			// Returns the item's root JSON with isToped added to every comment: 1 if its id
			// matches any entry in topComments, else 0. For comment ids "5" and "7" with only "7"
			// topped, "5" gets 0 and "7" gets 1. A JSONException stops the marking and is only
			// printed.
			String body = content.getRootJson();
			JSONObject json = null;
			try {
				json = new JSONObject(body);
				JSONArray commentList = json.getJSONArray("commentList");
				for (int i = 0; i < commentList.length(); i++) {
					JSONObject comment = commentList.getJSONObject(i);
					String commentId = comment.getString("id");
					if (topComments != null && topComments.size() > 0) {
						for (int j = 0; j < topComments.size(); j++) {
							if (commentId.equals(topComments.get(j).getCommentId())) {
								comment.put("isToped", 1);
								break;
							} else {
								comment.put("isToped", 0);
							}
						}
					} else {
						comment.put("isToped", 0);
					}
					commentList.put(i, comment);
				}
				json.put("commentList", commentList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();
		}

		public void stopMedia() {
			// Pushes a stop command into the page so its audio or video halts.
			invokeJs("stopMedia");
		}

		@JavascriptInterface
		public void onClickReportContent() {
			if (User.isAlreadyLogined()) {
				// Reporting requires login; otherwise the login screen opens instead.
				TJReportProviderImplWrap.getInstance().launchReportActivity(mContext, content.getTitle(), content.getRealId(), content.getContentType());
			} else {
				TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
			}
		}

		@JavascriptInterface
		public void jumpToVoteContentById(int contentId) {
			OpenHandler.openVoteDetailActivity(mContext, contentId, 0);
		}

		public void setTextSize(int size) {
			// Changes the font size inside the page through its own script, separate from the
			// WebView text zoom applied by the activity's setTextSize.
			invokeJs("changeBodyFontSize", size);
		}
	}

	private void addHistory(Content content) {
		// The history record carries the item's ids, type, title, publish time, image and source
		// flag.
		UserHistory history = new UserHistory(content.getId(),
				content.getContentId(), content.getTypeContent().value(),
				content.getTitle(), content.getPublishTime(),
				content.getImgUrl(), content.getFromFlag());
		HistoryHandler.addHistory(history);
	}

	private void subClick(final int mediaChannelId) {
		// Not logged in opens the login screen. Otherwise a successful reply with play equal to 1
		// marks both the page button and the item's self-media as subscribed, and any other value
		// marks them unsubscribed. A failed reply changes nothing.
		if (!User.getInstance().isLogined()) {
			TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
		} else {
			// 获取这个媒体是否订阅
			MediaSubHandler.isSubscribe(mediaChannelId,
					new CallbackInterfaceMediaSub() {
						@Override
						public void onComplete(boolean success, int play) {
							if (success) {
								if (play == 1) {
									if (bridge != null) {
										bridge.changeWeMediaSubscribeStatus(1);
									}
									content.getSelfMediaFre().setSubscribeStatus(true);
								} else {
									if (bridge != null) {
										bridge.changeWeMediaSubscribeStatus(0);
									}
									content.getSelfMediaFre().setSubscribeStatus(false);
								}
							}
						}
					});
		}
	}

	private void initComment() {
		// The comment bar is bound to the loaded item as a news comment. Both it and the count
		// button open the comment screen with the same bean.
		comment_layout.setReference(this);

		commentBean = new CommentBean(content.getContentId(),
				content.getRealId(), TypeContent.NEWS.value(),
				content.getFromFlag(), 0, content.getTitle(), "");

		comment_layout.setCommentBean(commentBean);
		comment_num.setCommentNumListener(new CommentNumListener() {

			@Override
			public void onClickCommentNumListener() {
				TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
			}
		});

		comment_num.setCommentNum(content.getCommentCount());
	}

	private void initTopStatus(Content content) {
		if (content == null) {
			return;
		}
		try {
			TopDao dao = new TopDao();
			// The parameter is only checked for null; the lookup uses the activity's content. A
			// record in the local top store switches the page to its topped style, and database
			// errors are only printed.
			if (dao.exist(this.content.toTop()) && bridge != null) {
				bridge.setTopBg();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void onClickCollect() {

		// Collecting needs a loaded item; failures while building the bean are only printed.
		if (content == null) {
			return;
		}
		try {
			initCollectState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initCollectState() {
		// The bean starts from the item's isCollect state. It is rebuilt after every fetch, so
		// collect_layout shows the right state for the current item.
		CollectionBean collectionBean = new CollectionBean(
				content.getRealId(), content.getContentId(),
				TypeContent.NEWS.value(), content.getFromFlag(),
				content.isCollect());
		collectionBean.setTitle(content.getTitle());
		collectionBean.setImageUrl(content.getImgUrl());
		collectionBean.setSource(content.getSource());
		collectionBean.setPublishTime(content.getPublishTime());

		collect_layout.setCollectionBean(collectionBean);
	}

	// 加载数据
	private void requestData() {
		// With no usable id nothing is requested and the current view stays. With no network the
		// error view appears, and tapping it retries.
		if (cid <= 0) {
			return;
		}
		if (!Utils.isNetworkConnected(mContext)) {
			updateErrorView();
			return;
		}
		// onFinished is empty, so the loading view stays until one of the outcome callbacks below
		// replaces it.
		Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				// A response that parses to no item shows the empty view.
				content = JsonParser.getImageTextContentById(result);
				if (content != null) {
					content.setFromFlag(fromFlag);
					// The page share helper holds the content it was built with; a new content gets a new one.
					shareUtil = null;

					// A theme style of 1 selects template 001, and any other style selects 002.
					if (StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle()) == 1) {
						news_template_uri = base_template_uri + "001.html";
					} else {
						news_template_uri = base_template_uri + "002.html";
					}

					// The collection and comment bars are set up before the page loads, so they
					// work while the WebView renders.
					initCollectState();
					initComment();
					// A reload (login or logout) builds a new WebView, which must run the page setup again.
					isFinished = false;
					initWebView();
					// The template loads asynchronously; onPageFinished then shows the WebView and
					// pushes the item in.
					web.loadUrl(news_template_uri);
					// Shows the points earned for viewing the content, taken from the response.
					ToastUtils.showToastCustom(mContext.getString(R.string.look_content), JsonParser.getPoints(result));
					//判断是否允许评论
					if (content.isAllowComment()) {
						// INVISIBLE keeps the comment bar's space in the layout while hiding it.
						comment_layout.setVisibility(View.VISIBLE);
					} else {
						comment_layout.setVisibility(View.INVISIBLE);
					}

					comment_num.setCommentNum(content.getCommentCount());
				} else {
					updateEmptyView();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// Cancellation shows the empty view, and a failed request shows the server-error
				// view; tapping either retries the load.
				updateEmptyView();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
				Log.d(TAG, "onError() returned: " + ex.getMessage());
				updateServerErrorView();
			}
		});
	}
}
