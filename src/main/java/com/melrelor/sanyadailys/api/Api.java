/*
 * Static request builders for the App interface. Each method starts from BaseApi.getReqParams with
 * an action name and adds that action's own fields. Most also call BaseApi helpers that attach the
 * member id, node code or paging. The request is then sent with get, which carries fields in the
 * query string, or post, which carries them in the body. The raw response string goes to the
 * caller's xUtils CommonCallback, and the matching JsonParser method turns it into beans.
 */
package com.melrelor.sanyadailys.api;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * App 接口：TJBase host + 动作名，答复 {"suc":1,"message":..,"data":..} 由 JsonParser 解析。
 */
public class Api extends BaseApi {

    /** 系统配置（学习栏目、数字报模块、我的页面功能等） */
    public static void getSystemConfig(Callback.CommonCallback<String> callback) {
        // The string passed to getReqParams selects the server action, so it must match the action
        // name exactly.
        ReqParams params = getReqParams("getSystemConfig");
        setNodeCode(params);
        get(params, callback);
    }

    /** 节点的开屏广告 */
    public static void getStartAdForNode(String nodeCode, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getStartAdForNode");
        // The node code comes from the caller here instead of setNodeCode, so a node other than
        // the current one can be asked for its start ad.
        params.addQueryStringParameter("nodeCode", nodeCode);
        get(params, callback);
    }

    /** 会员订阅的栏目（未登录时为默认栏目） */
    public static void getListMemberSubscribe(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getListMemberSubscribe");
        // Both the member id and the node are attached, which lets the server pick default columns
        // when no member is signed in.
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /** 保存会员订阅的栏目，columnIds 为逗号分隔的栏目 id（标签顺序） */
    public static void saveMemberSubscribe(String columnIds, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("saveMemberSubscribe");
        // This request is sent with post, so its fields are body parameters. addBodyParameter
        // takes strings, which is why the int methods below wrap their values in String.valueOf.
        params.addBodyParameter("columnIds", columnIds);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /** 打开客户端加积分 */
    public static void addScoreByOpenClient(int memberId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addScoreByOpenClient");
        params.addBodyParameter("memberId", String.valueOf(memberId));
        setNodeCode(params);
        post(params, callback);
    }

    /** 子频道列表 */
    public static void listChannelByParentId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannelByParentId");
        // The column id is sent under the name parentId, because the server treats the column as
        // the parent of its sub-channels.
        params.addQueryStringParameter("parentId", columnId);
        setNodeCode(params);
        get(params, callback);
    }

    /** 节点（城市）列表 */
    public static void listNode(int parentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listNode");
        // No node code is attached, since this call lists the nodes themselves.
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }

    /** 栏目内容分页 */
    public static void getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getColumnHomePageData");
        params.addQueryStringParameter("column", columnId);
        // publishFlag and focusNo are fixed values sent with every column page request; only the
        // column, member, node and page vary.
        params.addQueryStringParameter("publishFlag", 1);
        params.addQueryStringParameter("focusNo", 5);
        setUserInfoId(params);
        setNodeCode(params);
        // Paging fields come from the Page object, so the caller advances that Page between
        // requests to get the next page.
        setPageParams(params, page);
        get(params, callback);
    }

    /** 图文内容详情 */
    public static void getImageTextContentById(int cid, int countId, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getImageTextContentById");
        // The content id travels as "id", and countId and fromFlag are passed through unchanged.
        params.addQueryStringParameter("id", cid);
        params.addQueryStringParameter("countId", countId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /** 按 id 取评论的回复（ids 逗号分隔） */
    public static void listCommentByCommentIds(String ids, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listCommentByCommentIds");
        params.addQueryStringParameter("ids", ids);
        get(params, callback);
    }

    /** 文中投票 */
    public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addBallotData");
        // All three fields go in the query string of a GET, and neither a member helper nor a node
        // helper is called; memberId is passed explicitly instead.
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        get(params, callback);
    }

    /** 专题详情 */
    public static void getSpecialContentById(int specialId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("id", specialId);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /** 评论点赞 */
    public static void addTopDataComment(String commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addTopDataComment");
        // Only the comment id and the member id are sent, with no node code.
        params.addBodyParameter("commentId", commentId);
        setUserInfoId(params);
        post(params, callback);
    }

    /** 演播室嘉宾发言点赞 */
    public static void topGuestSpeech(String commentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("topGuestSpeech");
        params.addBodyParameter("commentId", commentId);
        setUserInfoId(params);
        post(params, callback);
    }

    /** 发表评论（parentId 不为空时是回复这条评论） */
    public static void addComment(int memberId, String nickName, int contentId, int contentType, String content, String parentId,
                                  Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addComment");
        params.addBodyParameter("memberId", String.valueOf(memberId));
        params.addBodyParameter("nickName", nickName);
        params.addBodyParameter("contentId", String.valueOf(contentId));
        params.addBodyParameter("contentType", String.valueOf(contentType));
        params.addBodyParameter("content", content);
        // An empty or null parentId leaves the field out entirely, which makes the post a new
        // top-level comment; for example, parentId "88" posts a reply to comment 88.
        if (parentId != null && !parentId.isEmpty()) {
            params.addBodyParameter("parentId", parentId);
        }
        post(params, callback);
    }

    /** 公共自行车站点 data.list[] {name,lat,lng,bikes,docks} */
    public static void listBikeStation(Callback.CommonCallback<String> callback) {
        // Only the action name is sent; JsonParser has no method for this answer, so the caller
        // reads data.list itself.
        ReqParams params = getReqParams("listBikeStation");
        get(params, callback);
    }
}
