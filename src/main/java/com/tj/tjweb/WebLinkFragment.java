/*
 * Opens the URL from its arguments in a WebView and tracks the address and title currently shown.
 * Subclasses can build their arguments with urlArgs, replace load to choose what opens first, and
 * override openLink to handle links tapped in the page; by default the WebView follows them.
 * onPageStarted records each new address, and showTitle keeps the latest non-empty title from
 * either the title callback or page finish.
 */
package com.tj.tjweb;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 网页 Fragment：打开给定地址，记下当前显示的地址与标题（数字报取来分享）
 */
public class WebLinkFragment extends JBaseFragment {
    protected static final String ARG_URL = "url";

    protected WebView webView;
    protected ProgressBar progressBar;
    protected WrapToolbar wrapToolbar;
    private String currentUrl;
    private String currentTitle;

    public static WebLinkFragment newInstance(String url) {
        WebLinkFragment fragment = new WebLinkFragment();
        fragment.setArguments(urlArgs(url));
        return fragment;
    }

    /**
     * Shared by newInstance and subclasses, so the URL always sits under ARG_URL.
     */
    protected static Bundle urlArgs(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        return args;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_fragment_web;
    }

    @Override
    protected void initEventAndData() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start, including tapped links that the view follows, replaces the
                // recorded address.
                currentUrl = url;
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The title is taken here as well as in onReceivedTitle; showTitle ignores an
                // empty one.
                showTitle(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself; true keeps it from
                // loading.
                return openLink(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                showTitle(title);
            }
        });
        load();
    }

    /** 打开参数里的地址 */
    protected void load() {
        // Recorded before loading, so getCurrentShowUrl has a value before onPageStarted fires.
        currentUrl = getArguments().getString(ARG_URL);
        webView.loadUrl(currentUrl);
    }

    /** 页面里点开的链接：返回 true 表示已自行处理，false 由 WebView 打开 */
    protected boolean openLink(String url) {
        return false;
    }

    protected void showTitle(String title) {
        // Empty titles are ignored, so the last non-empty one stays; the title is null until a
        // page supplies one.
        if (!TextUtils.isEmpty(title)) {
            currentTitle = title;
        }
    }

    public String getCurrentShowUrl() {
        return currentUrl;
    }

    public String getCurrentShowTitle() {
        return currentTitle;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed along with the fragment's view, before the base class handles
        // it.
        webView.destroy();
        super.onDestroyView();
    }
}
