/*
 * Shows the inherited web page under a visible toolbar that has no left icon and carries the title
 * given at creation. When the share flag was set, the toolbar also gets a right-hand share text.
 * Tapping it opens a share dialog with four fixed targets for the page's current URL, and a toast
 * reports success, failure or cancel.
 */
package com.tj.tjweb;

import android.os.Bundle;
import android.view.View;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.ToastUtils;

import java.util.Arrays;

/**
 * 带标题栏的网页 Fragment；showShare 时标题栏右侧可分享当前页面
 */
public class WebTitleFragment extends WebLinkFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_SHOW_SHARE = "showShare";

    public static WebTitleFragment newInstance(String url, String title, boolean showShare) {
        WebTitleFragment fragment = new WebTitleFragment();
        Bundle args = urlArgs(url);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_SHOW_SHARE, showShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        wrapToolbar.setVisibility(View.VISIBLE);
        wrapToolbar.setLeftIconVisibility(false);
        wrapToolbar.setMainTitle(getArguments().getString(ARG_TITLE));
        // Bundle.getBoolean returns false when the key is absent, so a fragment built without
        // newInstance shows no share entry.
        if (getArguments().getBoolean(ARG_SHOW_SHARE)) {
            wrapToolbar.setRightText(getString(R.string.tjweb_share));
            wrapToolbar.setRightTextVisibility(true);
            wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
                @Override
                public void rightTextclick() {
                    share();
                }
            });
        }
    }

    private void share() {
        // Uses the shown page's title and falls back to the creation title only when that is null,
        // so an empty page title is kept as it is.
        String title = getCurrentShowTitle() != null ? getCurrentShowTitle() : getArguments().getString(ARG_TITLE);
        new DialogShare(getActivity(), Arrays.asList(ShareEnum.QQ, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA), new ShareUtilCallBack() {
            @Override
            public void shareSuccess() {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void shareFailed() {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showToast("分享取消");
            }
        }).showDialog(title, "", "", getCurrentShowUrl());
    }
}
