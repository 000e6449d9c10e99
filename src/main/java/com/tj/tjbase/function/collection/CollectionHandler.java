/*
 * Toggles the collected state of a CollectionBean against the server and mirrors the result in the
 * local history store. With a logged-in user, the opposite of bean.isCollect() chooses the
 * addCollection or deleteCollection request. On a successful result the bean, local store, toast
 * and callback are updated in that order.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 收藏开关：已收藏则取消（deleteCollection），否则收藏（addCollection）。需要登录。
 */
public class CollectionHandler {

    public static void isCollection(Context context, final CollectionBean bean, final CallbackInterfaceCollection callback) {
        // Not logged in: the login page opens and the method returns, so the callback is never
        // called.
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(context);
            return;
        }
        // Example: a bean with isCollect() true gives collect false. That sends deleteCollection,
        // and on success sets the bean to false, deletes the local record and calls back with 0.
        final boolean collect = !bean.isCollect();
        BaseApi.ReqParams params = BaseApi.getReqParams(collect ? "addCollection" : "deleteCollection");
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        params.addQueryStringParameter("contentId", bean.getContentId());
        params.addQueryStringParameter("id", bean.getId());
        params.addQueryStringParameter("contentType", bean.getContentType());
        params.addQueryStringParameter("fromFlag", bean.getFromFlag());
        if (collect) {
            params.addQueryStringParameter("title", bean.getTitle());
            params.addQueryStringParameter("imgUrl", bean.getImageUrl());
            params.addQueryStringParameter("source", bean.getSource());
            params.addQueryStringParameter("publishTime", bean.getPublishTime());
        }
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                if (r.isSuccess()) {
                    // The bean is updated before the callback, so callbacks that re-read it, like
                    // CollectionLayout's, see the new state.
                    bean.setCollect(collect);
                    saveLocal(bean, collect);
                    ToastUtils.showToast(collect ? "收藏成功" : "已取消收藏");
                    callback.onComplete(collect ? 1 : 0);
                } else {
                    // A rejected request leaves the bean and local store as they were and skips
                    // the callback. Only the server message is shown.
                    ToastUtils.showToast(r.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure also skips the callback, so the caller's state stays
                // unchanged.
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /** 本地收藏记录（记录页的“收藏”分栏） */
    private static void saveLocal(CollectionBean bean, boolean collect) {
        // Local store failures are only printed. They do not undo the server change or block the
        // toast and callback that follow.
        try {
            HistoryDao dao = new HistoryDao();
            if (collect) {
                dao.addCollection(new UserHistory(bean.getId(), bean.getContentId(), bean.getContentType(), bean.getTitle(),
                        bean.getPublishTime(), bean.getImageUrl(), bean.getFromFlag()));
            } else {
                // Deletion is by contentId only, unlike the add request, which also carries id and
                // type.
                dao.deleteCollection(bean.getContentId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
