/*
 * Routes open-content, image, video, comment, column and update requests from shared modules to
 * this app's screens or to other modules' providers, and is registered with ARouter under
 * /provider/tjapp. handleOpenContent is the main entry: it picks a target from the card's link or
 * content type, and falls back to openDetail for types it does not handle itself. openGallery may
 * call the image-text API first, and only then chooses between the image viewer and the detail
 * page. Every Intent built in this class goes through start, which adds the new-task flag when the
 * caller is not an Activity.
 */
package com.melrelor.sanyadailys.aprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.apiupdate.AppUpdateManager;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.ui.comment.CommentListActivity;
import com.melrelor.sanyadailys.ui.comment.CommentPublishActivity;
import com.melrelor.sanyadailys.ui.home.HomeColumnMoreActivity;
import com.melrelor.sanyadailys.ui.images.ImagesActivity;
import com.melrelor.sanyadailys.ui.news.ColumnDetailActivity;
import com.melrelor.sanyadailys.ui.news.NewsDetailTemplateActivity;
import com.melrelor.sanyadailys.ui.special.SpecialActivity;
import com.tj.tjbase.bean.BaseContent;
import org.json.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * App 的跳转实现：按内容类型打开对应页面，评论、图片、视频、栏目页面
 */
@Route(path = "/provider/tjapp")
public class TJAppProviderImpl implements TJAppProvider {

    @Override
    public void init(Context context) {
    }

    /**
     * 带链接的卡片打开网页；其余按内容类型：图文/视频详情页、图集看图、专题、音频、直播、活动、投票、抽奖、问卷、爆料
     */
    @Override
    public void handleOpenContent(Context context, BaseContent content) {
        // Null content is ignored and no page opens.
        if (content == null) {
            return;
        }
        // A RainbowBean with a non-empty link always opens that link in the web page, whatever its
        // content type, so the switch below is skipped.
        if (content instanceof RainbowBean && !TextUtils.isEmpty(((RainbowBean) content).getLinkUrl())) {
            TJWebProviderImplWrap.getInstance().launchWeb(context, ((RainbowBean) content).getLinkUrl());
            return;
        }
        // Types not listed here, and VIDEO items that cannot play directly, open the news detail
        // page through openDetail.
        switch (content.getTypeContent()) {
            case GALLERY:
                openGallery(context, content);
                break;
            case VIDEO:
                // Only a RainbowVideoBean that already carries a play URL goes straight to the
                // player; other video items open the detail page instead.
                if (content instanceof RainbowVideoBean && !TextUtils.isEmpty(((RainbowVideoBean) content).getPlayUrl())) {
                    RainbowVideoBean video = (RainbowVideoBean) content;
                    // The card's first image becomes the cover, e.g. [a.jpg, b.jpg] gives a.jpg; a
                    // null or empty list gives an empty cover.
                    String cover = video.getImgList() != null && !video.getImgList().isEmpty() ? video.getImgList().get(0) : "";
                    TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(context, video.getTitle(), video.getPlayUrl(), cover, video.getVideoWidth(), video.getVideoHeight());
                } else {
                    openDetail(context, content);
                }
                break;
            case SPECIAL:
                // Special, live room, activity and vote pages take the BaseContent id, not the
                // content id.
                SpecialActivity.launch(context, content.getId());
                break;
            case AUDIO:
                TJAudioProviderImplWrap.getInstance().launchAudioStandDetail(context, content);
                break;
            case LIVEROOM:
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(context, content.getId());
                break;
            case ACTIVITY:
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), 0);
                break;
            case VOTE:
                TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, content.getId(), 0, false);
                break;
            // Lottery, survey and tip-off items open their module's list or main page, so no item
            // id is passed.
            case LOTTERY:
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(context);
                break;
            case SURVEY:
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
                break;
            case BAOLIAO:
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(context);
                break;
            default:
                openDetail(context, content);
                break;
        }
    }

    /** 图文（视频）详情：Id 为内容 id，countID 为真实 id */
    private void openDetail(Context context, BaseContent content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        // Example: contentId 0 and id 57 send 57 as both EXTRA_CID and EXTRA_COUNTID; contentId 12
        // and id 57 send 12 and 57.
        intent.putExtra(NewsDetailTemplateActivity.EXTRA_CID, content.getContentId() != 0 ? content.getContentId() : content.getId());
        intent.putExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, content.getId());
        intent.putExtra(NewsDetailTemplateActivity.EXTRA_FROMFLAG, content.getFromFlag());
        start(context, intent);
    }

    /** 图集：卡片带全部图片时直接看图，否则取详情里的 imgList */
    private void openGallery(final Context context, final BaseContent content) {
        // Cards that already hold more than one image open the viewer on a copy of that list,
        // starting at its first image; a card with one image or none still asks the server for the
        // full set.
        if (content instanceof RainbowBean && ((RainbowBean) content).getImgList() != null
                && ((RainbowBean) content).getImgList().size() > 1) {
            ArrayList<String> images = new ArrayList<>(((RainbowBean) content).getImgList());
            handleImagesActivity(context, images, images.get(0));
            return;
        }
        // Uses the same id choice as openDetail: contentId when non-zero, otherwise id, along with
        // id and fromFlag.
        Api.getImageTextContentById(content.getContentId() != 0 ? content.getContentId() : content.getId(), content.getId(),
                content.getFromFlag(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ArrayList<String> images = new ArrayList<>();
                        // Any parse error is printed and swallowed, and images keeps whatever
                        // entries were added before it, so an error on the first entry leaves the
                        // list empty.
                        try {
                            JSONObject data = BaseJsonParser.filterData(result);
                            JSONArray list = data.optJSONArray("imgList");
                            for (int i = 0; list != null && i < list.length(); i++) {
                                images.add(list.getString(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A reply with no images opens the item as a normal detail page instead.
                        if (images.isEmpty()) {
                            openDetail(context, content);
                        } else {
                            handleImagesActivity(context, images, images.get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On a network error only a toast is shown and no page opens.
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    public void handleImagesActivity(Context context, ArrayList<String> items, String currentItem) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_IMAGES, items);
        // indexOf gives -1 when currentItem is not in the list, and Math.max turns that into 0;
        // for [a, b, c] and currentItem c the start index is 2. items must not be null.
        intent.putExtra(ImagesActivity.EXTRA_INDEX, Math.max(0, items.indexOf(currentItem)));
        start(context, intent);
    }

    @Override
    public void handleVideoPlayer(Context context, String videoUrl, String title) {
        // No cover and a size of 0 by 0 are passed, because only the URL and title are known here.
        TJVideoProviderImplWrap.getInstance().launchPlayGSYVideoActivity(context, title, videoUrl, "", 0, 0);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(CommentListActivity.EXTRA_COMMENT, commentBean);
        start(context, intent);
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        Intent intent = new Intent(context, CommentPublishActivity.class);
        intent.putExtra(CommentPublishActivity.EXTRA_COMMENT, commentBean);
        start(context, intent);
    }

    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String columnName) {
        // Only id and name are set on the Column passed to the activity; its other fields stay
        // null.
        Column column = new Column();
        column.setId(columnId);
        column.setName(columnName);
        Intent intent = new Intent(context, HomeColumnMoreActivity.class);
        intent.putExtra(HomeColumnMoreActivity.EXTRA_COTLUMN, column);
        start(context, intent);
    }

    @Override
    public void launchColumnDetailActivity(Context context, int columnId, String columnName) {
        ColumnDetailActivity.launchColumnDetailActivity(context, columnId, columnName);
    }

    @Override
    public void checkAppVersionUpdate(Context context, boolean isAlert) {
        // The update check needs an Activity; with any other context nothing happens.
        if (context instanceof Activity) {
            AppUpdateManager.getInstance().updateApp((Activity) context, isAlert);
        }
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
