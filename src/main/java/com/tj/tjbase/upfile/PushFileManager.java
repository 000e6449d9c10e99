/*
 * Uploads one local file as a multipart POST through xUtils and reports progress, success and
 * failure to a PushFileCallback. pushFile fills the request parameters, adds memberId only for a
 * logged-in user, points the URI at the host, and returns the Cancelable handle. The anonymous
 * ProgressCallback maps xUtils events onto the caller's three callback methods. The manager keeps
 * no per-upload fields, so the shared instance carries no state between calls.
 */
package com.tj.tjbase.upfile;

import android.content.Context;

import org.json.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.x;

/**
 * 文件上传：以 multipart POST 到 TJBase 请求地址 + "uploadFile"（参数 file、fileType、memberId），
 * 返回 data {id, url}。
 */
public class PushFileManager {
    private static PushFileManager instance;

    /**
     * The context argument is unused; the first call creates the instance under the class lock,
     * and later calls return it.
     */
    public static synchronized PushFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushFileManager();
        }
        return instance;
    }

    private PushFileManager() {
    }

    public Callback.Cancelable pushFile(final int fileType, UpFile upFile, Context context, final PushFileCallback callback) {
        BaseApi.ReqParams params = BaseApi.getReqParams("uploadFile");
        params.setMethod(HttpMethod.POST);
        params.setMultipart(true);
        params.addBodyParameter("file", upFile.getFile());
        params.addBodyParameter("fileType", fileType);
        User user = User.getInstance();
        // Without a login the request carries no memberId at all.
        if (user.isLogined()) {
            params.addBodyParameter("memberId", user.getUserId());
        }
        // Replaces the URI that getReqParams set with the host form from
        // BaseApi.RequestUrl.toHost.
        params.setUri(BaseApi.RequestUrl.toHost(params.getUri()));
        return x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Only upload progress is forwarded; progress from the response download phase is
                // dropped.
                if (!isDownloading) callback.onLoading(total, current);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // A parse failure, a missing id or url, or a non-integer id lands in the catch
                    // and reaches the caller as onFail with the exception message.
                    JSONObject data = BaseJsonParser.filterData(result);
                    UpFileCallBean bean = new UpFileCallBean();
                    bean.setId(data.getInt("id"));
                    bean.setUrl(data.getString("url"));
                    callback.onSucess(fileType, bean);
                } catch (Exception e) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancelling through the returned Cancelable is reported as a failure with a fixed
                // message.
                callback.onFail("已取消");
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
