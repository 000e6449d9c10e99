/*
 * Stateless static helpers that open pages through the web, app, ad and vote route wrappers or
 * through local dialogs, each using the Context or Activity it is given. The bus, e-commerce and
 * panorama helpers build a web address from the TJBase host. The group-buy, flash-sale and seller
 * helpers only show a not-supported toast.
 */
package com.melrelor.sanyadailys.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.setting.TextSizeSetupDialog;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Ad;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjad.wrap.ICallBack;
import com.tj.tjbase.route.tjad.wrap.TJAdProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 打开各类页面的入口
 */
public class OpenHandler {

    /** 打开网页并等待返回（requestCode）；地址为空时不打开，返回 false */
    public static boolean openWeb(Activity activity, String url, int requestCode) {
        // Returns false so the caller knows that no page was opened.
        if (TextUtils.isEmpty(url)) return false;
        TJWebProviderImplWrap.getInstance().launchWebForResult(activity, url, requestCode);
        return true;
    }

    /**
     * Unlike the three-argument form, this does not check for an empty URL.
     */
    public static void openWeb(Activity activity, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(activity, url);
    }

    /** 按内容类型打开内容 */
    public static void openContent(Context context, Content content) {
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, content);
    }

    /** 分享一条内容（QQ、微信、朋友圈、微博），分享结果以提示显示 */
    public static void openShareDialog(Activity activity, Content content, int type) {
        // A null content returns without showing anything.
        if (content == null) return;
        // Wrapped in an ArrayList because Arrays.asList gives a fixed-size list.
        List<ShareEnum> shareEnums = new ArrayList<>(Arrays.asList(ShareEnum.QQ, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA));
        // The dialog receives the content's title, source, image URL and share URL, and each of
        // the three results shows its own toast.
        new DialogShare(activity, shareEnums, new ShareUtilCallBack() {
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
        }).showDialog(content.getTitle(), content.getSource(), content.getImgUrl(), content.getShareUrl());
    }

    /** 打开栏目的内容列表 */
    public static void openMultipleColumn(Activity activity, Column column) {
        // The column must be non-null; only its id and name are passed on.
        TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(activity, column.getId(), column.getName());
    }

    /** 图片浏览，从第 index 张开始 */
    public static void openImagesActivity(Context context, ArrayList<String> images, int index) {
        // The viewer gets the image string at index, not the number itself; index 2 sends
        // images.get(2), and an index outside the list throws.
        TJAppProviderImplWrap.getInstance().handleImagesActivity(context, images, images.get(index));
    }

    /**
     * 网页里的广告：adInfo 为广告 id 时取广告详情（链接广告打开网页，图文广告打开图文页），否则当作广告链接
     */
    public static void openAd(final Context context, String adInfo) {
        // This check must come first: isDigitsOnly returns true for an empty string, and parseInt
        // would then throw.
        if (TextUtils.isEmpty(adInfo)) return;
        // Any value that is not all digits, such as a URL, opens directly as a web page.
        if (!TextUtils.isDigitsOnly(adInfo)) {
            TJWebProviderImplWrap.getInstance().launchWeb(context, adInfo);
            return;
        }
        TJAdProviderImplWrap.getInstance().getAdInfo(Integer.parseInt(adInfo), new ICallBack() {
            @Override
            public void onSuccess(String json, Ad ad) {
                // There are three outcomes: no ad shows a toast, an ad with a link opens that
                // link, and an ad without a link shows its title and text in a web box.
                if (ad == null) {
                    ToastUtils.showToast("广告不存在");
                } else if (!TextUtils.isEmpty(ad.getLink())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(context, ad.getLink());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebBox(context, ad.getTitle(), ad.getAdText());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 发表评论；commentId 不为空且 isReply 为 1 时是回复这条评论，supportEmo 为 1 时可输入表情
     */
    public static void openCommentPublish(Context context, CommentBean commentBean, String commentId, int isReply, int supportEmo) {
        // Both conditions must hold; otherwise parentId stays unset and a top-level comment is
        // published. commentBean is changed in place and must be non-null.
        if (isReply == 1 && !TextUtils.isEmpty(commentId)) {
            commentBean.setParentId(commentId);
        }
        // Any value other than 1 turns emoji input off.
        commentBean.setSupportEmo(supportEmo == 1);
        TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context, commentBean);
    }

    /** 正文字号设置，选中后回调 */
    public static void openTextSizeSetupDialog(Activity activity, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        new TextSizeSetupDialog(activity, listener).show();
    }

    /** 投票详情 */
    public static void openVoteDetailActivity(Context context, int id, int voteStatus) {
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, id, voteStatus, false);
    }

    /** 爆料详情 */
    public static void openBaoliaoDetailActivity(Context context, int id) {
        // Builds a BaseContent of type BAOLIAO from the id and lets the content router open it, as
        // it would any other content.
        TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(id, id, TypeContent.BAOLIAO.value(), 0));
    }

    /** 公交查询（服务中心原生服务 030102）：主机上的公交查询页 */
    public static void openBus(Context context) {
        // The address is the host followed by page/bus; the next two helpers use the same pattern
        // with page/dzsw and page/qjmz.
        TJWebProviderImplWrap.getInstance().launchWeb(context, TJBase.getInstance().getHost() + "page/bus");
    }

    /** 电子商务（030107）：主机上的电子商务页 */
    public static void openDZSW(Context context) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, TJBase.getInstance().getHost() + "page/dzsw");
    }

    /** 全景（030108）：主机上的全景页 */
    public static void openQJMZ(Context context) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, TJBase.getInstance().getHost() + "page/qjmz");
    }

    /** 团购详情：应用中没有团购模块 */
    public static void openGroupbyActivity(Context context, int id) {
        // The context and id are ignored; only the toast shows.
        ToastUtils.showToast("暂不支持此类型");
    }

    /** 闪购商品详情：应用中没有闪购模块 */
    public static void openFlashSales(Context context, com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent content) {
        // The content is not read.
        ToastUtils.showToast("暂不支持此类型");
    }

    /** 商家详情：应用中没有商家模块 */
    public static void openSellerActivity(Context context, int id) {
        // Shows the same not-supported toast as the other two unsupported helpers.
        ToastUtils.showToast("暂不支持此类型");
    }
}
