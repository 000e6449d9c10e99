/*
 * Builds and sends GET requests for the video module through BaseApi helpers. Each method names a
 * server method in getReqParams, adds its query parameters and hands the response string to the
 * callback. The matching parsers are in VideoParse.
 */
package com.tj.tjvideo.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 视频模块的服务器请求：频道（电视 type 1）、频道直播流、精选栏目、栏目信息和栏目视频
 */
public class VideoApi extends BaseApi {

    /**
     * 某类的频道列表（1 电视）
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) {
        // type selects the channel category, with 1 for TV as the class comment notes.
        ReqParams reqParams = getReqParams("listTvChannel");
        reqParams.addQueryStringParameter("type", type);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 一个频道的信息和直播流
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getTvChannelInfo");
        // The channel id goes in the query as id.
        reqParams.addQueryStringParameter("id", channelId);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 某类的精选栏目
     */
    public static void getEssenceChannel(int type, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getEssenceVideoColumn");
        reqParams.addQueryStringParameter("type", type);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }

    /**
     * 栏目信息（标题、简介、封面）
     */
    public static void getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getVideoColumnByColumnId");
        // The column id goes in the query as columnId.
        reqParams.addQueryStringParameter("columnId", columnId);
        get(reqParams, callback);
    }

    /**
     * 栏目的一页视频
     */
    public static void getColumnHomePageData(int columnId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listVideoColumnContent");
        reqParams.addQueryStringParameter("columnId", columnId);
        // Paging values come from the caller's Page object through setPageParams.
        setPageParams(reqParams, page);
        setNodeCode(reqParams);
        get(reqParams, callback);
    }
}
