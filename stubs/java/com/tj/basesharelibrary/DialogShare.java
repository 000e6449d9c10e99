// Stand-in for the maker's basesharelibrary (absent from the tree): the share dialog. A plain list
// dialog of the entries the caller asks for; a share platform is shared to through UMShareUtil (the
// Umeng stand-in), any other entry is handed back to the caller's callback.
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogShare {

    private final Activity activity;
    private final List<ShareEnum> shareEnums;
    private final ShareUtilCallBack callBack;
    private UMShareUtil shareUtil;

    /** The default entries: news card and the four platforms. */
    public DialogShare(Activity activity, ShareUtilCustomMeanCallBack callBack) {
        this(activity, new ArrayList<>(Arrays.asList(ShareEnum.NEWS_CARD, ShareEnum.QQ, ShareEnum.WECHAT,
                ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA)), callBack);
    }

    public DialogShare(Activity activity, List<ShareEnum> shareEnums, ShareUtilCallBack callBack) {
        this.activity = activity;
        this.shareEnums = shareEnums;
        this.callBack = callBack;
    }

    public void showDialog(final String title, final String subTitle, final String imgUrl, final String url) {
        String[] labels = new String[shareEnums.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = shareEnums.get(i).getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPick(shareEnums.get(which), title, subTitle, imgUrl, url);
                    }
                })
                .show();
    }

    private void onPick(ShareEnum shareEnum, String title, String subTitle, String imgUrl, String url) {
        SHARE_MEDIA platform = null;
        switch (shareEnum) {
            case QQ:
                platform = SHARE_MEDIA.QQ;
                break;
            case WECHAT:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case WECHAT_CIRCLE:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case SINA:
                platform = SHARE_MEDIA.SINA;
                break;
        }
        if (platform == null) {
            onMenu(shareEnum);
            return;
        }
        shareUtil = new UMShareUtil(callBack, activity, url, title, subTitle, imgUrl);
        shareUtil.shareDialogClick(platform);
    }

    /** An entry that is no share platform. */
    protected void onMenu(ShareEnum shareEnum) {
        if (callBack instanceof ShareUtilCustomMeanCallBack) {
            ((ShareUtilCustomMeanCallBack) callBack).customMenu(shareEnum);
        }
    }

    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
