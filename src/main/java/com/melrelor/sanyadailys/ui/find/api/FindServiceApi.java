/*
 * Static GET requests for the service center. Each builds ReqParams for a named endpoint, adds
 * shared parameters from BaseApi, and hands the raw response string to the xUtils callback;
 * FindServiceJsonParse can then turn the list responses into beans.
 */
package com.melrelor.sanyadailys.ui.find.api;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 服务中心接口
 */
public class FindServiceApi extends BaseApi {

    /** 首页服务分类（含会员的“我的服务”） */
    public static void getListHomePageServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listHomePageServiceInfo");
        // Only the two list requests add the member id; the detail request sends only id and node
        // code.
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /** 全部服务分类 */
    public static void getListAllServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listAllServiceInfo");
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /** 服务详情 */
    public static void getServiceDetail(int id, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getServiceDetail");
        // The service id is the single request-specific parameter.
        params.addQueryStringParameter("id", id);
        setNodeCode(params);
        get(params, callback);
    }
}
