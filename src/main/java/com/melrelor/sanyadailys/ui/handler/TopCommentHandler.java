/*
 * Handles liking a comment, either on regular content or on a live-room guest speech. A handle
 * method converts the Comment into a TopComment and checks TopCommentDao for a like already
 * recorded on the device. Only when none is found does it send the matching Api request. The
 * request callbacks parse the JSON reply, store the like locally only when "suc" equals 1, show a
 * toast, and report the outcome to the caller's callback. The local record is what blocks a second
 * like from reaching the server.
 */
package com.melrelor.sanyadailys.ui.handler;

import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.Comment;
import com.melrelor.sanyadailys.bean.TopComment;
import com.melrelor.sanyadailys.db.TopCommentDao;
import com.melrelor.sanyadailys.ui.base.CallbackInterface;
import com.melrelor.sanyadailys.ui.base.ZanCallbackInterface;
import org.json.JSONObject;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

public class TopCommentHandler {
    /**
     * A null comment does nothing. On the already-liked branch, and when the DAO or the conversion
     * throws, the callback is never called, so callers must not rely on it to end a loading state.
     */
    public static void handleTop(Comment comment, final ZanCallbackInterface callback) {
        if (comment == null) {
            return;
        }
        try {
            TopCommentDao dao = new TopCommentDao();
            TopComment top = comment.toTopComment();
            if (dao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like handleTop but converts with toLiveRoomTopComment and sends the live-room request,
     * whose callback reports only success or failure, without a count.
     */
    public static void liveRoomhandleTop(Comment comment, final CallbackInterface callback) {
        if (comment == null) {
            return;
        }
        try {
            TopCommentDao dao = new TopCommentDao();
            TopComment top = comment.toLiveRoomTopComment();
            if (dao.exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addLiveRoomTopDateByContent(top, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内容点赞
     */
    public static void addTopDateByContent(final TopComment top, final ZanCallbackInterface callback) {
        try {
            // Only the comment id is sent, and the reply arrives later through this callback, so
            // the caller returns before the like is confirmed.
            Api.addTopDataComment(top.getCommentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int suc = object.getInt("suc");
                        JSONObject data = JsonParser.filterData(s);
                        // topCount is read before suc is checked, so a reply whose data lacks it
                        // throws into the catch below, which shows the failure toast but skips the
                        // caller's callback.
                        int topCount = data.getInt("topCount");
                        if (suc == 1) {
                            // Storing the like only after the server confirms it keeps the exist
                            // check in handleTop in step with the server.
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callback != null) {
                            callback.onComplete(suc == 1, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        // On a network error the count is -1, telling the caller that no server
                        // count is available.
                        callback.onComplete(false, -1);
                    }
                }

                // Cancellation shows no toast and calls no callback, so the caller gets no
                // completion at all.
                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 演播室点赞
     */
    public static void addLiveRoomTopDateByContent(final TopComment top, final CallbackInterface callback) {
        try {
            Api.topGuestSpeech(top.getCommentId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        int suc = object.getInt("suc");
                        if (suc == 1) {
                            new TopCommentDao().addTop(top);
                            ToastUtils.showToast("点赞成功");
                        } else {
                            ToastUtils.showToast("点赞失败");
                        }
                        if (callback != null) {
                            // This callback takes only the success flag, since this reply is not
                            // read for a count.
                            callback.onComplete(suc == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("点赞失败");
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    ToastUtils.showToast("点赞失败");
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
