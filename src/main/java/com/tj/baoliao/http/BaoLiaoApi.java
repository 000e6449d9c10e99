/*
 * Request builders for the post endpoints. Each method creates ReqParams named after the endpoint,
 * adds query parameters for GET or body parameters for POST, and usually adds the member id
 * through setMemberId. It then sends the request with the caller's callback. Callers receive the
 * raw response string and parse it with BaoLiaoPaser.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 爆料接口
 */
public class BaoLiaoApi extends BaseApi {

    /**
     * 爆料分类
     */
    public static void listDiscloseChannel(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseChannel");
        // The only request here that adds the node code; it sends no member id.
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 某分类下已发布的爆料（登录时含自己待审核的）
     */
    public static void listDiscloseMaterialByPublishAndmemberId(double longitude, double latitude, int channelId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseMaterialByPublishAndmemberId");
        params.addQueryStringParameter("longitude", longitude);
        params.addQueryStringParameter("latitude", latitude);
        params.addQueryStringParameter("channelId", channelId);
        // Adds the member id, with which the server also returns the user's own posts still under
        // review.
        setMemberId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 我的爆料
     */
    public static void getDiscloseListByUserId(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getDiscloseListByUserId");
        setMemberId(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 爆料详情（含评论）
     */
    public static void getDiscloseById(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getDiscloseById");
        // Sends the member id as well, alongside the post id.
        params.addQueryStringParameter("id", id);
        setMemberId(params);
        get(params, callback);
    }

    /**
     * 一条评论的全部回复
     */
    public static void listDiscloseCommentReply(int contentId, String commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listDiscloseCommentReply");
        params.addQueryStringParameter("contentId", contentId);
        // commentId goes out as a String, the type in which CommentArrBean holds it.
        params.addQueryStringParameter("commentId", commentId);
        get(params, callback);
    }

    /**
     * 发布爆料
     *
     * @param pictureIds 已上传图片的 id，逗号分隔
     */
    public static void addDisclose(int channelId, String description, String address, double longitude, double latitude, String pictureIds, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addDisclose");
        // Body parameters are strings; the doubles become text like "0.0" when no location was
        // taken.
        params.addBodyParameter("channelId", String.valueOf(channelId));
        params.addBodyParameter("description", description);
        params.addBodyParameter("address", address);
        params.addBodyParameter("longitude", String.valueOf(longitude));
        params.addBodyParameter("latitude", String.valueOf(latitude));
        params.addBodyParameter("pictureIds", pictureIds);
        setMemberId(params);
        // The only call here sent as POST; the others use GET.
        post(params, callback);
    }
}
