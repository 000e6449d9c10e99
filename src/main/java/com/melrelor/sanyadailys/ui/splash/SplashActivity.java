/*
 * Runs the app's launch screen: once the stored agreement flag is set, or the user accepts the
 * agreement in a blocking dialog, it loads system config and then requests a splash ad. Config
 * loading always ends in initSwitcherAndLoadAd, which arms a TIMEOUT exit and asks for the ad. The
 * ad response replaces that exit with one of three paths: an image slideshow with a countdown, a
 * muted video, or a short WELCOME_COVER_DURATION delay. Two main-thread handlers share the timing:
 * handler carries the exit runnable and the image cycle, and handlerTime carries the countdown
 * ticks. Exits toward the main screen go through openMainActivity, which clears both handlers.
 * Tapping an ad sets flags that hold back the automatic exit until the user returns.
 */
package com.melrelor.sanyadailys.ui.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.base.App;
import com.melrelor.sanyadailys.bean.AdVideo;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.bean.Image;
import com.melrelor.sanyadailys.listener.CallBack;
import com.melrelor.sanyadailys.ui.basic.MainActivity;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.utils.HttpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;

public class SplashActivity extends JBaseActivity {

    /** 欢迎页时长(ms) */
    public static final int WELCOME_COVER_DURATION = 1000;
    /**
     * Fallback exit delay. delayedOpenMainActivity posts the exit this long after the ad request
     * starts, and every branch of the ad response handler removes it. It therefore fires only when
     * no response is handled within 6000 ms.
     */
    private static final int TIMEOUT = 6000;
    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";
    /**
     * Broadcast action sent instead of starting MainActivity when the launch intent carries
     * EXTRA_IS_FROM_BACKGROUND; its value is "isFromBackground_broad".
     */
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = EXTRA_IS_FROM_BACKGROUND + "_broad";
    /**
     * Carries the delayed exit runnable, the image cycle steps and the delayed privacy dialog.
     * openMainActivity clears everything on it at once.
     */
    private Handler handler = new Handler();
    private long startTime = 0;
    /**
     * While true, the end of the image cycle or countdown does not leave on its own.
     */
    private boolean isIntoWeb = false;//开屏广告页, 是否点击进入了H5页面
    /**
     * Checked in onResume, so coming back after an ad tap goes straight on to the main screen.
     */
    private boolean isIntoInner = false;//开屏广告页, 是否点击了, 跳转了其他页面非MainActivity
    /**
     * Keeps openMainActivity from starting MainActivity more than once when several timers or
     * callbacks reach it.
     */
    private boolean isToMain = false;//开屏广告页, 是否已打开MainActivity

    private List<Image> images;
    /**
     * The image currently on screen. AutoSwitchImages writes it and the switcher's tap handler
     * reads it. It is null until the first image shows, so earlier taps do nothing.
     */
    private Image image;
    private AdVideo adVideo;
    /**
     * Whole seconds left on the countdown label. delayedShowAd fills it from the summed image
     * durations, and handlerTime counts it down.
     */
    private int daojishi;

    /**
     * Builds the views the ImageSwitcher alternates between, each filling the frame with center
     * crop. AutoSwitchImages sets FIT_XY on the current view before loading into it.
     */
    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            JImageView iv = new JImageView(SplashActivity.this);
            iv.setsupportGray(true);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return iv;
        }
    };

    /**
     * One shared instance, so handler.removeCallbacks can cancel whichever exit is pending before
     * a new one is posted.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };

    /**
     * Countdown driver. Each message lowers daojishi by one, updates the label and reschedules
     * itself a second later while the value is still zero or more. Example: starting from 3, the
     * label goes 2s, 1s, 0s, and the tick that reaches -1 stops. What 1 only counts down; what 2
     * also leaves when the count passes zero, unless an ad page was opened.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText(daojishi + "s");
                        Message m = handlerTime.obtainMessage(1);
                        // 每个1000ms发送1个消息
                        handlerTime.sendMessageDelayed(m, 1000);
                    }
                    break;
                case 2:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText(daojishi + "s");
                        Message m = handlerTime.obtainMessage(2);
                        // 每个1000ms发送1个消息
                        handlerTime.sendMessageDelayed(m, 1000);
                    }else{
                        if(!isIntoWeb){
                            //倒计时结束
                            openMainActivity();
                        }

                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    private ImageSwitcher switcher;
    private AdVideoPlayer adVideoPlayer;
    private View mSplashSeatView;
    private LinearLayout daojishiLl;
    private TextView daojishiMiaoshu;
    private ProgressBar progressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        // findview must run first, because both the flow started from onCreate and initClick use
        // the views it looks up.
        findview();
        onCreate();
        initClick();
    }

    private void initClick() {
        // The countdown area works as a skip button.
        daojishiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        // A slideshow tap follows the image on screen. Content opens in-app and sets both flags,
        // so returning triggers the exit in onResume. Otherwise a non-empty link opens through
        // OpenHandler.openWeb, and its result decides whether the automatic exit is held back. An
        // image with neither does nothing.
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(image==null) {
                    return;
                }
                if(image.getContent()!=null){
                    isIntoWeb = true;
                    isIntoInner = true;
                    OpenHandler.openContent(mContext, image.getContent());
                    return;
                }else {
                        if(!TextUtils.isEmpty(image.getLinkUrl())) {
                            isIntoWeb = OpenHandler.openWeb(SplashActivity.this, image.getLinkUrl(), 1);
                        }
                }

            }
        });
    }

    private void findview() {
        mSplashSeatView = findViewById(R.id.bottom_logo);
        switcher = findViewById(R.id.image_switcher_splash);
        adVideoPlayer = findViewById(R.id.ad_player);
        progressBar = findViewById(R.id.progress_bar);
        daojishiLl = findViewById(R.id.daojishi_ll);
        daojishiMiaoshu = findViewById(R.id.daojishi_miaoshu);
    }

    private void onCreate() {
        // A launch that only brings an existing task to the front closes this screen at once, with
        // no privacy check or ad.
        int flags = getIntent().getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        //显示隐私政策
        spPrivacy =  SPUtils.getInstance().getBoolean("SP_PRIVACY", false);
        if (spPrivacy){
            initPrivacy(true);
        }
    }

    // 获取系统配置
    private void getSystemConfig() {
        // Parses the config only when the body is non-empty. Errors and cancellation are ignored,
        // because onFinished moves on to the ad in every outcome.
        Api.getSystemConfig(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(TextUtils.isEmpty(result)){
                    return;
                }
                JsonParser.parseSystemConfig(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                initSwitcherAndLoadAd();
            }
        });
    }

    /**
     * 初始化图片切换器并加载开屏广告
     */
    private void initSwitcherAndLoadAd() {
        switcher.setInAnimation(SplashActivity.this, R.anim.fade_in);
        switcher.setOutAnimation(SplashActivity.this, R.anim.fade_out);
        switcher.setFactory(viewFactory);
        startTime = System.currentTimeMillis();
        getStartAd();
        // Arms the TIMEOUT exit right after the request is sent; the response handler replaces it.
        delayedOpenMainActivity();
        // Only warns when offline. The flow is not stopped, so the TIMEOUT exit still moves on.
        hintCurrentNetwordState();
    }

    /**
     * 网络可用提示
     */
    private boolean hintCurrentNetwordState() {
        if (!HttpUtils.isNetworkConnected(this)) {
            ToastUtils.showToast("当前网络不可用");
            return false;
        }
        return true;
    }

    // APP开屏广告
    private void getStartAd() {
        // Chooses the ad kind from adType in the filtered JSON: 1 for images and 2 for a video.
        // Any other type, an empty list or JSON without adType leads to the main screen after
        // WELCOME_COVER_DURATION.
        CallBack<String> callback = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int adType = 0;
                try {
                    adType = JsonParser.filterData(result).getInt("adType");

                    if(adType == 1){
                        switcher.setVisibility(View.VISIBLE);
                        adVideoPlayer.setVisibility(View.GONE);
                        // Preloads the images into Glide's cache now, so each is ready when the
                        // slideshow reaches it after the welcome delay.
                        images = JsonParser.getImageAd(result);
                        downloadImgs();
                        if (images != null && images.size() > 0) {
                            // Drops the TIMEOUT exit. delayedShowAd posts its own step after
                            // WELCOME_COVER_DURATION, and from then on the slideshow decides when
                            // to leave.
                            handler.removeCallbacks(openMainActivityRunnable);
                            delayedShowAd();
                        } else {
                            handler.removeCallbacks(openMainActivityRunnable);
                            handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                        }
                    }

                    if(adType == 2){
                        switcher.setVisibility(View.GONE);
                        adVideoPlayer.setVisibility(View.VISIBLE);
                        List<AdVideo> adVideos = JsonParser.getVideoAd(result);
                        if (adVideos != null && adVideos.size() > 0) {
                            // Only the first video in the list is played.
                            adVideo = adVideos.get(0);

                                String videoUrl = adVideo.getVideoUrl();
                                String videoPicUrl = adVideo.getVideoPicUrl();
                                adVideo.getDuration();
                                adVideo.getVideoDuration();
                                // Cancels the pending exit; from here, video completion or the
                                // skip area leads on.
                                handler.removeCallbacks(openMainActivityRunnable);
                                mSplashSeatView.setVisibility(View.GONE);
                                daojishiLl.setVisibility(View.VISIBLE);

                            // Its callbacks end the splash when playback completes, and they treat
                            // a tap on the video like a tap on an image ad.
                            new GSYVideoOptionBuilder()
                                        .setAutoFullWithSize(true)
                                        .setIsTouchWiget(true)
                                        .setShowFullAnimation(false)
                                        .setVideoAllCallBack(new GSYSampleCallBack() {
                                            @Override
                                            public void onPrepared(String url, Object... objects) {
                                                super.onPrepared(url, objects);
                                            }

                                            @Override
                                            public void onAutoComplete(String url, Object... objects) {
                                                super.onAutoComplete(url, objects);
                                                Log.e(TAG, "onComplete -->");
                                                openMainActivity();
                                            }

                                            @Override
                                            public void onClickBlank(String url, Object... objects) {
                                                super.onClickBlank(url, objects);
                                            //内容不为空,走内容详情页
                                            Content content = adVideo.getContent();
                                            if(content!=null){
                                                isIntoWeb = true;
                                                isIntoInner = true;
                                                OpenHandler.openContent(mContext, content);
                                                return;
                                            }else {
                                                    String linkUrl = adVideo.getLinkUrl();
                                                    if(!TextUtils.isEmpty(linkUrl)) {
                                                        isIntoWeb = OpenHandler.openWeb(SplashActivity.this, linkUrl, 1);
                                                    }
                                            }
                                        }
                                        })
                                        .build(adVideoPlayer);

                                AdVideoModel adVideoModel = new AdVideoModel("", videoUrl, videoPicUrl);
                                // Hides the player's ad download view when it has one.
                                View adDown = adVideoPlayer.getAdDown();
                                if(adDown!=null){
                                    adDown.setVisibility(View.GONE);
                                }
                                // Plays muted and starts at once.
                                adVideoPlayer.setNeedVolumeMute(true);
                                adVideoPlayer.setUp(adVideoModel);
                                adVideoPlayer.startPlayLogic();

                        }else {
                                handler.removeCallbacks(openMainActivityRunnable);
                                handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                            }

                    }else {
                        handler.removeCallbacks(openMainActivityRunnable);
                        handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.removeCallbacks(openMainActivityRunnable);
                    handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the loading indicator once the request finishes.
                progressBar.setVisibility(View.GONE);
            }
        };
        // Requests the ad for the configured node code.
        Api.getStartAdForNode(TJBase.getInstance().getNodeCode(), callback);
    }

    /**
     * 预下载图片
     */
    private void downloadImgs(){
        // Preload failures are only printed, because the slideshow loads each image again when it
        // is shown.
        try {
            if(images != null && images.size()>0){
                for(Image image: images){
                    String imgUrl = image.getImgUrl();
                    // Skips Glide.with once the activity is destroyed.
                    if (!isDestroyed()) {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .priority(Priority.NORMAL);
                        Glide.with(this).load(imgUrl).apply(options).preload();
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Waits WELCOME_COVER_DURATION, then starts the slideshow and countdown. If the list is empty
     * by then, it leaves at once.
     */
    private void delayedShowAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (images != null && images.size() > 0) {
                    // Removes any exit runnable still pending, such as the one the response
                    // handler posted with the same delay.
                    handler.removeCallbacks(openMainActivityRunnable);
                    // Runs index 0 directly, so the first image shows now and the rest are chained
                    // through handler.
                    new AutoSwitchImages(images, switcher, 0).run();
                    mSplashSeatView.setVisibility(View.GONE);
                    daojishiLl.setVisibility(View.VISIBLE);
                    // 设置倒计时
                    for (Image image: images){
                        int durationMS = image.getDurationMS();
                        daojishi+=durationMS;
                    }
                    daojishi = daojishi/1000;
                    // The first tick comes one second out, after the label is set just below.
                    Message m = handlerTime.obtainMessage(1);
                    // 每个1000ms发送1个消息
                    handlerTime.sendMessageDelayed(m, 1000);
                    daojishiMiaoshu.setText(daojishi + "s");
                }else{
                    openMainActivity();
                }

            }
        }, WELCOME_COVER_DURATION);
    }

    /**
     * 自动切换图片
     */
    class AutoSwitchImages implements Runnable {

        private List<Image> images;
        private ImageSwitcher switcher;
        /**
         * Index of the image this step shows. Each step posts a new instance with the next index.
         */
        private int currentIndex;

        public AutoSwitchImages(List<Image> images, ImageSwitcher switcher, int currentIndex) {
            this.images = images;
            this.switcher = switcher;
            this.currentIndex = currentIndex;
        }

        @Override
        public void run() {
            // Shows images[currentIndex], then schedules the next step after that image's
            // getDurationMS. Example: with durations of 3000 and 2000, image 0 shows at once and
            // image 1 shows 3000 ms later. The step with index 2 runs 2000 ms after that and
            // leaves unless an ad page was opened.
            if (currentIndex < images.size()){
                // Writes the activity's image field, which the switcher's tap handler reads, so a
                // tap refers to the image on screen.
                image = images.get(currentIndex);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the load if the activity was destroyed before this ran.
                        if (!isDestroyed()) {
                            String imgUrl = image.getImgUrl();
                            // Loads into the view already on screen rather than switching views.
                            // The switcher must have its factory set first, which
                            // initSwitcherAndLoadAd does.
                            ImageView currentView = (ImageView) switcher.getCurrentView();
                                currentView.setScaleType(ImageView.ScaleType.FIT_XY);
                                RequestOptions options = new RequestOptions()
                                        .priority(Priority.LOW);
                            Glide.with((Context) mContext).load(imgUrl).apply(options).into(currentView);
                        }
                    }
                });
                currentIndex++;
                // Posted on handler, so removeCallbacksAndMessages in openMainActivity stops the
                // cycle.
                handler.postDelayed(new AutoSwitchImages(images, switcher, currentIndex), image.getDurationMS());
            } else {
                if(!isIntoWeb){
                    openMainActivity();//正常播完,跳到正常页
                }
            }
        }
    }

    /**
     * 超时后打开主界面
     */
    private void delayedOpenMainActivity() {
        handler.postDelayed(openMainActivityRunnable, TIMEOUT);
    }

    /**
     * 开启主界面
     */
    private void openMainActivity() {
        // Can be reached from several timers and callbacks. Clearing the pending exits, countdowns
        // and image cycle, and the isToMain flag keep MainActivity from starting twice, and finish
        // runs every time.
        handlerTime.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // A splash opened with EXTRA_IS_FROM_BACKGROUND only sends the broadcast and closes,
        // without starting MainActivity.
        if (!getIntent().getBooleanExtra(EXTRA_IS_FROM_BACKGROUND, false)) {
            if(!isToMain){
                Intent intent = new Intent(this, MainActivity.class);
                // Any push payload in the launch intent is forwarded to MainActivity under
                // INTENT_KEY_PUSH.
                String jPushData = getJPushData();
                if (!TextUtils.isEmpty(jPushData)) {
                    intent.putExtra(MainActivity.INTENT_KEY_PUSH, jPushData);
                    Log.e("TAG", "openMainActivity: 极光推送打开 jPushData="+jPushData);
                }
                startActivity(intent);
                isToMain = true;
            }
        } else {
            sendBroadcast(new Intent(EXTRA_IS_FROM_BACKGROUND_BROAD));
        }

        finish();
    }

    /**
     * Whether the agreement is accepted. onCreate sets it from storage and the agree button sets
     * it on acceptance. It gates analytics and the ad video manager in the lifecycle methods.
     */
    private boolean spPrivacy;
    @Override
    public void onResume() {
        super.onResume();

        // Shows the dialog 800 ms after a resume while the agreement is not accepted. Once
        // mPrivacyDialog exists, later resumes do not post it again.
        if (!spPrivacy && mPrivacyDialog == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPrivacy(false);
                }
            },800);
        }

        if(spPrivacy){
            MobclickAgent.onResume(this);
            GSYVideoADManager.onResume();
        }

        if(isIntoInner){
            openMainActivity();//跳转广告页之后, 回到开屏页界面时, 直接跳到主界面
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the resume, which is tracked only once the agreement is accepted.
        if (spPrivacy) {
            MobclickAgent.onPause(this);
        }
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放所有视频资源
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The value 1 matches the one the ad tap handlers pass to OpenHandler.openWeb; coming back
        // with it leaves for the main screen.
        if(requestCode==1){
            openMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)//隐藏状态栏和导航栏
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    /**
     * 获取极光的推送消息json
     */
    private String getJPushData() {
        // Sources are tried in order: the intent's data URI as a string, then a MiPushMessage
        // under key_message rebuilt as JSON, then the JMessageExtra string extra. The result is
        // null when none is present.
        String jPushData = null;
        if (getIntent().getData() != null) {
            jPushData = getIntent().getData().toString();
        }
        //没有data时从extras中读取
        if (TextUtils.isEmpty(jPushData) && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("key_message") && extras.get("key_message") instanceof MiPushMessage) {
                // 用于判断小米平台
                MiPushMessage miPushMessage = (MiPushMessage) extras.get("key_message");
                // Builds a map with rom_type 1, the message id, title and content, and the extras
                // encoded as nested JSON text, then serialises it with the shared Gson.
                Map<String, Object> pushData = new HashMap<>();
                pushData.put("msg_id", miPushMessage.getMessageId());
                pushData.put("rom_type", 1);
                pushData.put("n_title", miPushMessage.getTitle());
                pushData.put("n_content", miPushMessage.getContent());
                pushData.put("n_extras", GsonTool.getGson().toJson(miPushMessage.getExtra()));
                jPushData = GsonTool.getGson().toJson(pushData);
            } else {
                jPushData = extras.getString("JMessageExtra");
            }
        }
        return jPushData;
    }


    //服务协议与隐私政策弹窗

    private Dialog mPrivacyDialog;

    /**
     * With false, builds and shows the blocking agreement dialog; with true, goes straight to
     * loading. The parameter shadows the field of the same name.
     */
    private void initPrivacy(boolean spPrivacy) {
        if(!spPrivacy){

            AlertDialog.Builder privacyDialogBuilder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
            TextView textView = view.findViewById(R.id.tv_tips);
            String user = getResources().getString(R.string.agreement_user);
            String privacy = getResources().getString(R.string.agreement_privacy);
            // The formatted text embeds both titles. indexOf finds the first occurrence of each,
            // and the spans cover those ranges.
            String agreement = getResources().getString(R.string.agreement_content, user, privacy);
            SpannableStringBuilder sb = new SpannableStringBuilder(agreement);
            int userS = agreement.indexOf(user);
            // Styles the user-agreement title as a link with no underline or shadow; a tap opens
            // the agreement page.
            sb.setSpan(new ClickableSpan() {
                //去掉下划线和阴影
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                    ds.setColor(Color.parseColor("#397EF5"));

                }

                @Override
                public void onClick(View widget) {
                    OpenHandler.openWeb(SplashActivity.this, Config.URL_USER_AGREEMENT);
                }
            }, userS, userS + user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#397EF5"));
            int privacyS = agreement.indexOf(privacy);
            sb.setSpan(fcs, privacyS, privacyS + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.setSpan(new ClickableSpan() {
                //去掉下划线和阴影
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                    ds.setColor(Color.parseColor("#397EF5"));

                }

                @Override
                public void onClick(View widget) {
                    OpenHandler.openWeb(SplashActivity.this, Config.URL_PRIVACY);
                }
            }, privacyS, privacyS + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what delivers taps to the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(sb);
            mPrivacyDialog = privacyDialogBuilder.setView(view)
                    .create();
            View btnAgree = view.findViewById(R.id.btn_agree);
            View btnNotAgree = view.findViewById(R.id.btn_not_agree);
            // Declining closes the splash without storing anything, so the dialog returns on the
            // next launch.
            btnNotAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
                        mPrivacyDialog.dismiss();
                    }
                    finish();
                }
            });
            btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //true下次就不显示隐私政策
                    SPUtils.getInstance().put("SP_PRIVACY", true);
                    if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
                        mPrivacyDialog.dismiss();
                    }
                    // Starts the config and ad flow and initialises the SDKs that wait for
                    // consent.
                    handlePrivacyAgreement(true);
                    // Analytics may track this session from now on, starting with this resume.
                    SplashActivity.this.spPrivacy = true;
                    MobclickAgent.onResume(SplashActivity.this);
                }
            });
            // Neither outside taps nor back can dismiss the dialog, so the user must press one of
            // the two buttons.
            mPrivacyDialog.setCanceledOnTouchOutside(false);
            mPrivacyDialog.setCancelable(false);
            mPrivacyDialog.show();
        }else{
            handlePrivacyAgreement(false);
        }
    }

    /**
     * Both paths load system config and then the ad. Only a fresh acceptance also calls
     * App.initSdkWithPrivacyAgreement.
     */
    private void handlePrivacyAgreement(boolean isFromUserAction) {
        getSystemConfig();

        if (isFromUserAction) {
            //用户同意隐私政策后初始化SDK
            App.getInstance().initSdkWithPrivacyAgreement();
        }
    }

}
