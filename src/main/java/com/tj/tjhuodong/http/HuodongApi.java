/*
 * Static request builders for the activity endpoints, each built on BaseApi's ReqParams. Each call
 * names an endpoint, adds its parameters and sends through get or post. The caller receives the
 * raw response string and passes it to HuodongJsonParser.
 */
package com.tj.tjhuodong.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 活动接口
 */
public class HuodongApi extends BaseApi {

    /**
     * 活动列表
     */
    public static void listHuodong(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listActivity");
        // The helpers from BaseApi add the node code and the paging values from page, so the
        // caller must set the page before calling.
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 活动详情
     */
    public static void getHuodongDetail(int activityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getActivityDetail");
        // The member id is added by setMemberId rather than passed in, unlike
        // getHuodongJoinListData, which takes it from the caller.
        params.addQueryStringParameter("activityId", activityId);
        setMemberId(params);
        get(params, callback);
    }

    /**
     * 参赛列表
     *
     * @param sortByWhat 1 按时间，2 按人气
     */
    public static void getHuodongJoinListData(String userId, int activityId, int sortByWhat, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listApplyForm");
        // The caller supplies the member id directly here.
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("sortByWhat", sortByWhat);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        get(params, callback);
    }

    /**
     * 为一个或多个报名投票
     *
     * @param applyFormIds 逗号分隔的报名 id
     */
    public static void multiselectTopApplyForm(String applyFormIds, int activityId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("multiselectTopApplyForm");
        // The vote is sent as form body parameters in a POST, so the whole id set goes in one
        // string, for example "12,15,20".
        params.addBodyParameter("applyFormIds", applyFormIds);
        // Converted to a String explicitly before it goes into the body.
        params.addBodyParameter("activityId", String.valueOf(activityId));
        setMemberId(params);
        post(params, callback);
    }

    /**
     * 报名（参赛作品）详情
     */
    public static void getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getApplyFormDetail");
        params.addQueryStringParameter("applyFormId", applyFormId);
        get(params, callback);
    }
}
