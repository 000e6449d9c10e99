/*
 * Shows a web page whose address newInstance stores with urlArgs, and hands each address passed to
 * openLink to a new WebMainDetailActivity as its Intent data, returning true.
 */
package com.tj.tjweb;

import android.content.Intent;
import android.net.Uri;

/**
 * 门户首页（首页底部“政务服务”）：打开门户地址，页面里点开的链接进门户详情页
 */
public class WebMainPageFragment extends WebLinkFragment {

    public static WebMainPageFragment newInstance(String url) {
        WebMainPageFragment fragment = new WebMainPageFragment();
        fragment.setArguments(urlArgs(url));
        return fragment;
    }

    @Override
    protected boolean openLink(String url) {
        Intent intent = new Intent(getContext(), WebMainDetailActivity.class);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        return true;
    }
}
