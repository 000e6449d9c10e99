/*
 * Implemented by the list side and called by PagingListDataWrap. It supplies the URL, query map,
 * first page number and parser. For each finished request it receives at most one of the failure
 * or success callbacks, none for a cancelled one, with isLoadMore telling refresh apart from
 * load-more.
 */
package com.tj.tjbase.pagingList;

import java.util.List;
import java.util.Map;

/**
 * 数据一侧（PagingListDataWrap）的请求参数与结果回调
 */
public interface PagingListDataInterface {

    /**
     * Entries are sent as query parameters; null adds none.
     */
    Map<String, String> getRequestBodyMap();

    String getRequestServerUrl();

    List getViewListData();

    /** 网络不可用或请求出错 */
    void onNetError(boolean isLoadMore);

    /** 服务器无应答（取消或空应答） */
    void onServerFail(boolean isLoadMore);

    /** 应答无法解析 */
    void onServerResponseFail(boolean isLoadMore);

    /** 服务器返回 suc != 1 */
    void onServerResultFail(String failMessage, boolean isLoadMore);

    void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore);

    /** 是否带分页参数请求 */
    boolean isNeedPageParams();

    /**
     * May throw or return null; both cases are reported through onServerResponseFail.
     */
    CommonResultBody<CommomResultList> getCommonResultBody(String responseString);

    /** 第一页的页码（0 或 1，由接口决定） */
    int getFirstPageNo();
}
