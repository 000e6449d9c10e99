// Stand-in for the maker's basesharelibrary (absent from the tree): shares a web page (url, title,
// description, thumb) to one platform through the Umeng stand-in's ShareAction and reports the
// outcome to the caller's callback.
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtil {

    private final ShareUtilCallBack callBack;
    private final Activity activity;
    private final String url;
    private final String title;
    private final String subTitle;
    private final String imgUrl;

    public UMShareUtil(ShareUtilCallBack callBack, Activity activity, String url, String title, String subTitle, String imgUrl) {
        this.callBack = callBack;
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
    }

    public void shareDialogClick(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(subTitle);
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callBack.shareSuccess();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        callBack.shareFailed();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callBack.shareCancel();
                    }
                })
                .share();
    }

    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
