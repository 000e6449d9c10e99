/*
 * Drives page-by-page loading for a PagingListDataInterface, with the page number as its only
 * shared state. request advances page before sending, so the callbacks know which page answered.
 * Every failure path restores the page from before the call, so a failed load-more can simply be
 * retried. A new request cancels one still running, and the cancelled request reports nothing.
 * totalPage is not read from replies here, so until setTotalPage is called, isHasMore stays true.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

import java.util.Map;

/**
 * 分页列表的数据：按页请求 getRequestServerUrl()，参数为 getRequestBodyMap() 加页码参数，
 * 把结果分成 网络错误 / 服务器错误 / 应答无法解析 / suc 不为 1 / 成功 交回。
 * 页码从 getFirstPageNo() 起；刷新回到第一页，加载更多请求下一页，失败时页码退回。
 */
public class PagingListDataWrap {

    public static final int DEFAULT_PAGE_SIZE = 10;

    private Context mContext;
    private PagingListDataInterface dataInterface;

    /** 当前（正在请求或最后成功的）页码，解析应答时即为该应答的页码 */
    private int page;
    private int pageSize = DEFAULT_PAGE_SIZE;
    /** 总页数，首次应答前未知 */
    private int totalPage = -1;

    private Callback.Cancelable cancelable;

    public PagingListDataWrap(Context context, PagingListDataInterface dataInterface) {
        this.mContext = context;
        this.dataInterface = dataInterface;
        // Starts at the interface's first page, so with first page 1 a loadMoreData before any
        // refresh asks for page 2.
        this.page = dataInterface.getFirstPageNo();
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * 已加载的页数小于总页数时还有下一页
     */
    public boolean isHasMore() {
        // -1, or any other negative value, means the total is unknown, so more pages are assumed.
        if (totalPage < 0) return true;
        // Counts pages loaded from the first one: with first page 0, page 2 and totalPage 3, 3 < 3
        // is false, so there is no more.
        return (page - dataInterface.getFirstPageNo() + 1) < totalPage;
    }

    public void reloadData() {
        // A refresh always asks for the first page, whatever the current one is.
        request(dataInterface.getFirstPageNo(), false);
    }

    public void loadMoreData() {
        // Asks for the page after the current one; if a refresh is in flight, page has already
        // been reset to the first page.
        request(page + 1, true);
    }

    private void request(int requestPage, final boolean isLoadMore) {
        // Cancels the previous request so its reply cannot change the page or deliver stale rows.
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
        // Saved so every failure path can restore it; for example, at page 3 a failed load-more of
        // page 4 leaves page at 3.
        final int lastPage = page;
        page = requestPage;

        BaseApi.ReqParams params = new BaseApi.ReqParams(dataInterface.getRequestServerUrl());
        Map<String, String> bodyMap = dataInterface.getRequestBodyMap();
        if (bodyMap != null) {
            for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        if (dataInterface.isNeedPageParams()) {
            // 与 BaseApi 的分页参数同名
            params.addQueryStringParameter("pageNo", String.valueOf(requestPage));
            // pageSize is always DEFAULT_PAGE_SIZE, since nothing here changes it.
            params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
        }

        // Kept so the next request can cancel this one.
        cancelable = BaseApi.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty reply counts as a server failure, not as a parse failure.
                if (TextUtils.isEmpty(result)) {
                    page = lastPage;
                    dataInterface.onServerFail(isLoadMore);
                    return;
                }
                CommonResultBody<CommomResultList> body;
                try {
                    body = dataInterface.getCommonResultBody(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    body = null;
                }
                // A body without data is treated as unparsable even when suc is 1.
                if (body == null || body.getData() == null) {
                    page = lastPage;
                    dataInterface.onServerResponseFail(isLoadMore);
                } else if (!"1".equals(body.getSuc())) {
                    page = lastPage;
                    dataInterface.onServerResultFail(body.getMessage(), isLoadMore);
                } else {
                    // On success, page stays at the requested number.
                    dataInterface.onResponseSuccess(body, isLoadMore);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Restored before the callback, so the data side already sees the old page number.
                page = lastPage;
                // 服务器返回了错误码属于服务器异常，其余（连不上、超时）属于网络异常
                if (ex instanceof HttpException) {
                    dataInterface.onServerFail(isLoadMore);
                } else {
                    dataInterface.onNetError(isLoadMore);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // 被新的请求取代，不回调
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
