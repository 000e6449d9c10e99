/*
 * Requests one outer-link record by content id through BaseApi's get. It adds a fixed site=app and
 * the user id from setUserInfoId, and the raw JSON goes to the callback.
 */
package com.tj.tjweb;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class WebApi extends BaseApi {
    public static void getOuterLinkById(int id, int fromFlag, int cId,
                                        Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getOuterLinkById");
        reqParams.addQueryStringParameter("contentId", id);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // cId is sent only for fromFlag 1; for example, fromFlag 0 omits it whatever cId holds.
        if (fromFlag == 1)
            reqParams.addQueryStringParameter("cId", cId);
        reqParams.addQueryStringParameter("site", "app");
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }
}
