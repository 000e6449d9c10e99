/*
 * Keeps the signed-in user's own media account id, status and error text in one shared instance,
 * filled from replies to MediaSubApi.getMineSanYaMediaStatus. refreshMineSanYaMediaStatus updates
 * these fields without telling anyone, and getMineSanYaMediaStatus updates them and reports the
 * outcome through OnRefreshMineMediaCallBack. Callers read the cached values through the getters,
 * which return 0, 0 and null until a reply with suc equal to 1 and a parsable data object has
 * arrived. Each call starts its own request, so several in flight overwrite the fields in reply
 * order.
 */
package com.tj.tjmediasub.manager;

import android.text.TextUtils;

import com.tj.tjbase.utils.GsonTool;
import com.tj.tjmediasub.bean.MediaMineStatusBean;
import com.tj.tjmediasub.http.MediaSubApi;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class MediaStateManager {

    /**
     * No code here sets these values; mMineMediaStatus holds whatever number the server sends, so
     * its default of 0 before a refresh matches none of them.
     */
    public static final int MEDIA_STATE_NO_LOGIN = -1;
    public static final int MEDIA_STATE_NONE = 1;
    public static final int MEDIA_STATE_AUDITING = 2;
    public static final int MEDIA_STATE_FAILED = 3;
    public static final int MEDIA_STATE_PASSED = 4;

    /**
     * These three are written only inside onSuccess of the two fetches, and only when suc is 1 and
     * the bean parses; otherwise they keep their previous values.
     */
    private int mMineMediaId;
    private int mMineMediaStatus;
    private String mMineErrorText;

    public static MediaStateManager getInstance() {
        return MediaStateManagerImpl.sMediaStateManager;
    }

    public static class MediaStateManagerImpl {

        /**
         * The instance is created when this nested class is first initialized, which happens on
         * the first getInstance call or direct use of this field.
         */
        public static MediaStateManager sMediaStateManager = new MediaStateManager();

    }

    /**
     * 刷新号主状态
     */
    public void refreshMineSanYaMediaStatus() {
        // Every failure path below ends silently, so callers of this method learn the outcome only
        // by reading the getters later.
        MediaSubApi.getMineSanYaMediaStatus(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int suc = json.getInt("suc");
                    String message = json.getString("message");
                    // getJSONObject throws when data is absent or not an object, and the empty
                    // catch then drops the whole reply.
                    JSONObject data = json.getJSONObject("data");
                    if (suc == 1) {
                        MediaMineStatusBean mediaMineStatusBean = GsonTool.fromJson(data.toString(), MediaMineStatusBean.class);
                        if (mediaMineStatusBean != null) {
                            mMineMediaId = mediaMineStatusBean.getSelfMediaId();
                            mMineMediaStatus = mediaMineStatusBean.getStatus();
                            mMineErrorText = mediaMineStatusBean.getText();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 刷新号主状态，返回状态
     */
    public void getMineSanYaMediaStatus(OnRefreshMineMediaCallBack callBack) {
        // The callback gets onSyncStatusFailed for an empty reply, suc other than 1, a parse
        // exception or a network error, and onSyncStatusSuccess only once the fields are updated;
        // when GsonTool returns null, neither method is called.
        MediaSubApi.getMineSanYaMediaStatus(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    if (callBack != null) {
                        callBack.onSyncStatusFailed("获取失败");
                    }
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    int suc = json.getInt("suc");
                    String message = json.getString("message");
                    // A failure reply often carries no data, so it is read with opt and the server
                    // message below still reaches the callback.
                    JSONObject data = json.optJSONObject("data");
                    if (suc == 1) {
                        // With suc 1 but no data object, data is null here, the call throws
                        // NullPointerException and the catch reports "获取失败".
                        MediaMineStatusBean mediaMineStatusBean = GsonTool.fromJson(data.toString(), MediaMineStatusBean.class);
                        if (mediaMineStatusBean != null) {
                            mMineMediaId = mediaMineStatusBean.getSelfMediaId();
                            mMineMediaStatus = mediaMineStatusBean.getStatus();
                            mMineErrorText = mediaMineStatusBean.getText();
                            if (callBack != null) {
                                callBack.onSyncStatusSuccess();
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onSyncStatusFailed(message);
                        }
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onSyncStatusFailed("获取失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null) {
                    // ex.getMessage() can be null, and it is passed on unchanged.
                    callBack.onSyncStatusFailed(ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public interface OnRefreshMineMediaCallBack {

        void onSyncStatusSuccess();

        void onSyncStatusFailed(String errorMessage);

    }

    public int getMineMediaId() {
        return mMineMediaId;
    }

    public String getMineErrorText() {
        return mMineErrorText;
    }

    public int getMineMediaStatus() {
        return mMineMediaStatus;
    }

}
