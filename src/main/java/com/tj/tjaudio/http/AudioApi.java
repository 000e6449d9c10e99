/*
 * Builds the GET requests of the audio module. Each method takes a named request from
 * getReqParams, adds its query parameters and sends it with get. The callback receives the raw
 * response string, which AudioParse then decodes.
 */
package com.tj.tjaudio.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 广播 / 音频接口（type：1 电视，2 广播）
 */
public class AudioApi extends BaseApi {

    /**
     * 某类频道列表
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listChannel");
        // The type value is sent exactly as passed; nothing here checks it.
        params.addQueryStringParameter("type", type);
        get(params, callback);
    }

    /**
     * 某类的直播频道详情（直播流）
     */
    public static void getChannelInfo(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getChannelInfo");
        params.addQueryStringParameter("type", type);
        get(params, callback);
    }

    /**
     * 精选栏目
     */
    public static void getEssenceChannel(int type, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getEssenceChannel");
        params.addQueryStringParameter("type", type);
        get(params, callback);
    }

    /**
     * 栏目信息
     */
    public static void getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getColumnByColumnId");
        params.addQueryStringParameter("columnId", columnId);
        // The column lookup always sends type 2, whatever the caller wants.
        params.addQueryStringParameter("type", 2);
        get(params, callback);
    }

    /**
     * 栏目下的音频（分页）
     */
    public static void getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        // The request name differs from the method name: getColumnHomePageData sends
        // getAudioColumnHomePageData.
        ReqParams params = getReqParams("getAudioColumnHomePageData");
        params.addQueryStringParameter("columnId", columnId);
        // Paging values come from the Page argument through setPageParams.
        setPageParams(params, page);
        get(params, callback);
    }

    /**
     * 一期音频的详情（播放地址）
     */
    public static void getAudioContentById(int contentId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAudioContentById");
        params.addQueryStringParameter("contentId", contentId);
        // This is the only request in this class that also calls setMemberId on its params.
        setMemberId(params);
        get(params, callback);
    }
}
