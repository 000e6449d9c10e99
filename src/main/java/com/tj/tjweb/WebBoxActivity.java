/*
 * Shows either an ad fetched by id or a title and rich text passed as extras, in a WebView. With a
 * positive adId, the ad provider is asked for the ad: a link ad loads its URL, and a rich-text ad
 * stores its title and text and loads the bundled asset page. Without one, the asset page is
 * loaded with the extras. When the asset page finishes loading, JSBridgeInterface stores the text
 * and invokes setBody and setTitle. loadPage keeps the "java" interface attached only while the
 * asset page is the target.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Ad;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjad.wrap.ICallBack;
import com.tj.tjbase.route.tjad.wrap.TJAdProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBoxActivity extends JBaseActivity {

    /**
     * The bundled page that displays rich text; loadPage compares against this exact string.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    public static final String TAG = WebBoxActivity.class.getSimpleName();
    private WebView web;
    private ProgressBar progressBar;
    private WebSettings settings;
    private EmptyLayout errorView;
    private WrapToolbar wrapToolbar;
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";

    /**
     * Taken from EXTRA_AD_ID, defaulting to 0 when absent; only a positive value triggers the ad
     * fetch.
     */
    private int adId;
    /**
     * title and rich_text start as extras but are overwritten by a rich-text ad. The bridge and
     * onPageFinished read them when the asset page finishes.
     */
    public String title;
    public String rich_text;

    /**
     * Raw response from the last ad fetch, kept so onFinish can read the points from it.
     */
    protected String json;

    private JSBridgeInterface bridge;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        errorView = findViewById(R.id.view_error);
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                errorView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                // The box is opened with extras only: the page that failed is the one to load again.
                String url = web.getUrl();
                if (url != null) {
                    loadPage(url);
                }
            }
        });

        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text = getIntent().getStringExtra(EXTRA_RICH_TEXT);

        // Starts pages at 100 percent scale.
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        // The bridge is attached before the first load, because the else branch below loads the
        // asset page directly without going through loadPage.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        // On this path the toolbar title is set later, by onPageFinished, once the ad's page has
        // loaded.
        if (adId > 0) {
            loadData();

        } else {
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title)) {
                wrapToolbar.setMainTitle(title);
            }
        }
    }


    private void initView() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                WebBoxActivity.this.finish();
            }
        });
    }

    private void loadData() {
        // A null ad, or a type other than Link or RichText, loads nothing. onFinish reads json as
        // stored by onSuccess, so json is still null if onSuccess did not run first.
        TJAdProviderImplWrap.getInstance().getAdInfo(adId, new ICallBack() {
            @Override
            public void onSuccess(String json, Ad ad) {
                WebBoxActivity.this.json = json;
                if (ad != null) {

                    if (ad.getType() == Ad.Type.Link) {

                        loadPage(ad.getLink());

                    } else if (ad.getType() == Ad.Type.RichText) {

                        // These override the extras, so the asset page shows the ad's own title
                        // and text.
                        title = ad.getTitle();
                        rich_text = ad.getAdText();
                        loadPage(web_box_uri);
                    }
                }
            }

            @Override
            public void onFinish() {

                ToastUtils.showToastCustom(mContext.getString(R.string.tjweb_look_ad),
                        BaseJsonParser.getPoints(json));
            }
        });
    }


    /**
     * Interface changes take effect on the next page load, so they happen before loadUrl. The
     * match is exact: the asset path with a query appended counts as a foreign page and loses
     * "java".
     */
    private void loadPage(String url) {
        if (web_box_uri.equals(url)) {
            web.addJavascriptInterface(bridge, "java");
        } else {
            web.removeJavascriptInterface("java");
        }
        web.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        web.destroy();
        web = null;
        super.onDestroy();
    }

    /**
     * The toolbar title is not set here; onPageFinished sets it, so the asset page can show the
     * stored title instead of the document title.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The page gets the location only once the user allows it.
            DialogUtils.askGeolocation(WebBoxActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds the text for the asset page. setRichText stores it before invoking setBody and
     * setTitle, so getBody already sees the new value; getTitle reads the activity's title field.
     */
    class JSBridgeInterface extends JSTool {

        private String richText;

        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
            invokeJs("setTitle");
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public void onClickVideo(String url) {

        }

        @JavascriptInterface
        public String getBody() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("text", richText);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public String getTitle() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", WebBoxActivity.this.title);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);

            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any URL containing the asset file name takes the first branch, which is looser than
            // loadPage's exact match. Other pages get the document title, as in WebActivity.
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            if (url.contains("video_description.html")) {
                bridge.setRichText(rich_text);
                wrapToolbar.setMainTitle(title);

            } else {
                String title = view.getTitle();
                if (wrapToolbar != null && !TextUtils.isEmpty(title)) {
                    wrapToolbar.setMainTitle(title);
                }
            }

            // Clears the error view only after a retry has put it in the LOADING state.
            if (errorView.getEmptyStatus() == EmptyLayout.STATUS_LOADING) {
                errorView.hideAllView();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
            if (!isNetworkConnected(getApplicationContext())) {
                errorView.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            } else {
                errorView.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            }
        }


        /**
         * Every navigation, whatever its scheme, goes through loadPage, so leaving the asset page
         * always detaches "java". Returning true stops the WebView from navigating by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            loadPage(url);

            return true;
        }


    }

    /**
     * False if there is no manager, no connected active network, or any exception.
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
