/*
 * Plays a live radio stream by loading its page URL in a WebView, with a spinning cover and a
 * play/pause button drawn around it. The launcher packs title, cover and URL into intent extras,
 * and initEventAndData reads them back, binds the views and configures the WebView. The first
 * onResume loads the page and marks playback as running. The button then toggles between pausing
 * and resuming the WebView, with isPlaying kept in step with the icons and the cover's rotation.
 * onDestroy tears down the WebView and the cover view.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjaudio.customview.AudioRotationView;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.DialogUtils;

import java.util.ArrayList;

public class AudioBroadcastDetailActivity extends JBaseActivity {

    private WrapToolbar mToolbar;
    private WebView mWebView;
    private WebSettings settings;
    private AudioRotationView mAudioRotationView;
    private TextView mTextAudioTitle;
    private View mBtnPlay;
    private View mImgPlayPause;
    private View mImgPlayStart;
    /**
     * Makes the stream URL load only on the first onResume, so returning to the activity does not
     * reload the page.
     */
    private boolean isFirstResume = true;
    /**
     * Tracks whether the WebView is currently resumed; the play button reads it to decide which
     * way to toggle.
     */
    private boolean isPlaying = false;

    private String mPlayId;
    private String mTitle;
    private String mPlayUrl;
    private String mPlayCover;

    /**
     * The extra keys here must match those read in initEventAndData, or the activity opens with
     * null title, cover and URL.
     */
    public static void launchAudioBroadcastDetailActivity(Context context, String title, String cover, String url) {
        Intent intent = new Intent(context, AudioBroadcastDetailActivity.class);
        intent.putExtra("audio_broadcast_title", title);
        intent.putExtra("audio_broadcast_play_url", url);
        intent.putExtra("audio_broadcast_play_cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_broadcast_detail;
    }

    @Override
    protected void initEventAndData() {

        mPlayId = System.currentTimeMillis() + "";
        mTitle = getIntent().getStringExtra("audio_broadcast_title");
        mPlayUrl = getIntent().getStringExtra("audio_broadcast_play_url");
        mPlayCover = getIntent().getStringExtra("audio_broadcast_play_cover");

        mToolbar = findViewById(R.id.wt_toolbar);
        mWebView = findViewById(R.id.web_view);
        mAudioRotationView = findViewById(R.id.audio_broadcast_cover);
        mTextAudioTitle = findViewById(R.id.audio_broadcast_title);
        mBtnPlay = findViewById(R.id.audio_broadcast_play);
        mImgPlayPause = findViewById(R.id.audio_broadcast_play_pause);
        mImgPlayStart = findViewById(R.id.audio_broadcast_play_start);
        mAudioRotationView.setPlayCoverUrl(mPlayCover);
        mToolbar.setMainTitle(mTitle);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mBtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrStopPlay();
            }
        });
        // Wraps the station title in a fixed prefix and suffix; a null or empty title leaves just
        // the two fixed parts joined together.
        StringBuilder builder = new StringBuilder();
        builder.append("您当前正在收听");
        if (!TextUtils.isEmpty(mTitle)) {
            builder.append(mTitle);
        }
        builder.append("直播电台");
        mTextAudioTitle.setText(builder.toString());
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts here rather than in initEventAndData, so the stream begins only once the
        // activity is visible. The initial state is set to playing without waiting for the page to
        // load.
        if (isFirstResume) {
            isFirstResume = false;
            mWebView.loadUrl(mPlayUrl);
            updateStateView(true);
            isPlaying = true;
        }
    }

    /**
     * Pausing and resuming go through WebView.onPause and onResume rather than reloading, so the
     * loaded page is kept. The flag is flipped before the view update, and both always change
     * together.
     */
    private void startOrStopPlay() {
        if (isPlaying) {
            mWebView.onPause();
            isPlaying = false;
            updateStateView(false);
        } else {
            mWebView.onResume();
            isPlaying = true;
            updateStateView(true);
        }
    }

    /**
     * The parameter shadows the field of the same name. Both branches call startOrStopLoop, once
     * for each change of playing state, so the cover's rotation is toggled in step with the icons.
     * Playing shows the pause icon; paused shows the start icon.
     */
    private void updateStateView(boolean isPlaying) {
        if (isPlaying) {
            mAudioRotationView.startOrStopLoop();
            mImgPlayStart.setVisibility(View.GONE);
            mImgPlayPause.setVisibility(View.VISIBLE);
        } else {
            mAudioRotationView.startOrStopLoop();
            mImgPlayStart.setVisibility(View.VISIBLE);
            mImgPlayPause.setVisibility(View.GONE);
        }
    }

    class MyWebViewClient extends WebViewClient {

        // Keeps the page from navigating anywhere else.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            super.onPageFinished(view, url);
        }

        /**
         * Passes scale changes straight through; the zoom behaviour comes from the settings in
         * initWebView.
         */
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The page gets the location only once the user allows it.
            DialogUtils.askGeolocation(AudioBroadcastDetailActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    // Downloads are ignored.
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
        }
    }

    /**
     * JavaScript and DOM storage are enabled for the player page. Wide viewport plus overview mode
     * fit the page to the screen. Pinch zoom works without on-screen zoom buttons.
     */
    private void initWebView() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new WebViewDownloadListener());

        settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // From API 21, HTTP sub-resources on an HTTPS page are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Lets the page start audio as soon as it loads, without a tap inside the WebView, so the
        // load in onResume can begin playback on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }


    private void initAudioModel() {
        ArrayList<SongInfo> songInfos = new ArrayList<>();
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(mPlayId);
        songInfo.setSongName(mTitle);
        songInfo.setSongUrl(mPlayUrl);
        songInfo.setSongCover(mPlayCover);
        songInfos.add(songInfo);
        StarrySky.Companion.with().updatePlayList(songInfos);
    }


    /**
     * Destroying the WebView ends the page and its audio when the activity goes away. The cover
     * view is released before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        mAudioRotationView.release();
        super.onDestroy();
    }
}
