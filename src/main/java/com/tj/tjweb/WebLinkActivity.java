/*
 * Fetches an outer-link item by the id, fromFlag and cId extras, then opens its link in a WebView
 * with JavaScript and DOM storage turned on. An EmptyLayout covers the page during the request and
 * shows the no data, failed or no network state. A progress bar follows page loading and is hidden
 * when a page finishes. Retry repeats the same request.
 */
package com.tj.tjweb;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;

/**
 * 外链内容页：按内容 id 取外链（getOuterLinkById），在网页里打开它的地址
 */
public class WebLinkActivity extends JBaseActivity {
    /**
     * Extra keys read on every loadData call; each one defaults to 0 when it is absent.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_fromFlag = "fromFlag";
    public static final String EXTRA_cId = "cId";

    private WebView web;
    private ProgressBar progressBar;
    private EmptyLayout errorView;
    private WrapToolbar wrapToolbar;

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web;
    }

    @Override
    protected void initEventAndData() {
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);
        errorView = findViewById(R.id.view_error);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        errorView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        // The extras are read again on each call, so retry sends the same three values.
        WebApi.getOuterLinkById(getIntent().getIntExtra(EXTRA_ID, 0), getIntent().getIntExtra(EXTRA_fromFlag, 0),
                getIntent().getIntExtra(EXTRA_cId, 0), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        OutLinkBean bean = WebJsonParser.getOuterLinkById(result);
                        // An empty link address counts as no data, and the WebView is not loaded.
                        if (TextUtils.isEmpty(bean.getLinkUrl())) {
                            errorView.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                            return;
                        }
                        errorView.hideAllView();
                        // The toolbar shows the item's title before the page itself loads.
                        wrapToolbar.setMainTitle(bean.getTitle());
                        web.loadUrl(bean.getLinkUrl());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The error state depends on connectivity when the failure happens: if
                        // connected, the failed state is shown, otherwise the no-network state.
                        errorView.setEmptyStatus(WebActivity.isNetworkConnected(mContext) ? EmptyLayout.STATUS_FAILED : EmptyLayout.STATUS_NO_NET);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        web.destroy();
        super.onDestroy();
    }
}
