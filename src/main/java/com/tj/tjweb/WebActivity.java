/*
 * Opens the URL carried in the launching intent's data inside a WebView that has JavaScript, zoom,
 * storage and geolocation turned on. If there is no URL, it shows a toast and closes.
 * MyWebChromeClient and MyWebViewClient drive the progress bar and toolbar title from page events.
 * Network failures go to an EmptyLayout, whose retry loads the intent URL again. In-page
 * navigation stays in the view only for URLs starting with http, and downloads are handed to an
 * external viewer.
 */
package com.tj.tjweb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.DialogUtils;

public class WebActivity extends JBaseActivity {

    public static final String TAG = WebActivity.class.getSimpleName();
    private WebView web;
    private ProgressBar progressBar;
    private WebSettings settings;
    private EmptyLayout errorView;
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because initEvent and the settings below use the views it
        // finds.
        initView();
        initEvent();

        errorView = findViewById(R.id.view_error);
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Setting LOADING is what lets onPageFinished hide the error view once the reload
                // succeeds.
                errorView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                Uri uri = getIntent().getData();
                if (uri != null) {
                    web.loadUrl(uri.toString());
                }
            }
        });

        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as the object "video". Only methods marked
        // @JavascriptInterface, here setPath, are callable from JavaScript.
        web.addJavascriptInterface(this, "video");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21. NEVER_ALLOW stops an HTTPS page from
        // loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Lets pages start audio or video without a user tap; the setter exists only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());
        // The same intent URL serves the first load and every retry.
        Uri uri = getIntent().getData();
        if (uri != null) {
            web.loadUrl(uri.toString());
        } else {
            ToastUtils.showToast("没有可供打开的链接");
            finish();
        }
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // Code 1000 is what a launchWebActivityForResult caller receives when the toolbar
                // back image is used.
                WebActivity.this.setResult(1000);
                finish();
            }
        });
    }

    private void initView() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
    }

    @JavascriptInterface
    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("没有视频地址");
        }
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its native resources go with the
        // activity.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title can arrive here while loading and again from onPageFinished; empty titles
            // never replace the current one.
            if (wrapToolbar != null && !TextUtils.isEmpty(title)) {
                wrapToolbar.setMainTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, matching the bar's default range.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The page gets the location only once the user allows it.
            DialogUtils.askGeolocation(WebActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Each download URL is handed to whatever app handles ACTION_VIEW. If no app can
                // take it, the exception is caught and logged, and the page stays open.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the bar and fades it in over 300 ms; onPageFinished fades it out and hides it.
            progressBar.setVisibility(View.VISIBLE);

            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            String title = view.getTitle();
            if (wrapToolbar != null && !TextUtils.isEmpty(title)) {
                wrapToolbar.setMainTitle(title);
            }

            // The error view is hidden only while it is in the LOADING state set by retry, so a
            // failure status from an earlier error stays visible.
            if (errorView.getEmptyStatus() == EmptyLayout.STATUS_LOADING) {
                errorView.hideAllView();
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On newer platforms this older callback is reached only for main-frame errors. The
            // five listed failures all show the error view; other codes leave the page alone.
            // WebViewClient error constants are negative, so the literal 404 is a separate value.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_CONNECT) {
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                handleErrorCode();
            } else if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND || errorCode == 404) {
                handleErrorCode();
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        private void handleErrorCode() {
            // Chooses the no-network state when the device has no connected network, and the
            // generic failure state otherwise.
            if (!isNetworkConnected(getApplicationContext())) {
                errorView.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            } else {
                errorView.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never navigates on its own. URLs starting with http
            // are loaded here, and any other scheme is dropped.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate cannot be validated
            handler.cancel();
        }
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network, or an exception, for
     * example a SecurityException without the network-state permission.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan != null) {
                NetworkInfo netInfo = conMan.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    connected = netInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return connected;
    }
}
