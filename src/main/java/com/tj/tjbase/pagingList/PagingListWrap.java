/*
 * Wires a caller-supplied PagingListInterface to a data helper (PagingListDataWrap) and a view
 * helper (PagingListViewWrap) through two inner adapter classes. View-side callbacks such as item
 * types, view holders, span counts and the adapter go straight to the caller. Refresh and
 * load-more requests are routed to the data helper. Data-side callbacks supply the request URL,
 * body and parser, then turn each outcome into a list update, an empty or error view, or a toast.
 * Each result callback ends with notifyLoadListEnd. The caller-owned list returned by
 * getViewListData is the state that both sides read and change.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.Utils;

import java.util.List;
import java.util.Map;

public class PagingListWrap {

    private Context mContext;
    private PagingListInterface pagingListInterface;

    private PagingListDataWrap pagingListDataWrap;

    private PagingListViewWrap pagingListViewWarp;

    /**
     * The inner-class instances reach pagingListInterface and both helper fields through this
     * outer object, so each callback uses whatever those fields hold when it runs.
     */
    public PagingListWrap(Context context, PagingListInterface pagingListInterface) {
        this.mContext = context;
        this.pagingListInterface = pagingListInterface;

        this.pagingListDataWrap = new PagingListDataWrap(context, new PagingListDataInterfaceImpl());
        this.pagingListViewWarp = new PagingListViewWrap(context, new PagingListViewInterfaceImpl());
    }

    public RecyclerView getRecyclerView() {
        return pagingListViewWarp.getRecyclerView();
    }

    /**
     * The only wrapper method that checks the view helper for null; it shows the helper's loading
     * state.
     */
    public void showLoading() {
        if (pagingListViewWarp != null) {
            pagingListViewWarp.showLoadingView();
        }
    }

    public int getPageNo() {
        return pagingListDataWrap.getPage();
    }

    /**
     * Results of the reload arrive later through PagingListDataInterfaceImpl, not as a return
     * value.
     */
    public void reloadListData() {
        pagingListDataWrap.reloadData();
    }

    public void updateListView() {
        pagingListViewWarp.updatelistView();
    }

    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return pagingListViewWarp.getAdapter();
    }


    /**
     * Passes list rendering to the caller and routes the view's pull-to-refresh and load-more
     * triggers to the data helper.
     */
    public class PagingListViewInterfaceImpl implements PagingListViewInterface {

        @Override
        public int getItemViewType(int position) {
            return pagingListInterface.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return pagingListInterface.getItemCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            pagingListInterface.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> lists) {
            pagingListInterface.onBindViewHolder(holder, position, lists);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return pagingListInterface.onCreateViewHolder(viewGroup, type);
        }

        @Override
        public void reloadData() {
            pagingListDataWrap.reloadData();
        }

        /**
         * When the data helper reports no more pages, no request is made and the footer switches
         * to its no-more-data state instead.
         */
        @Override
        public void loadMoreData() {
            if (pagingListDataWrap.isHasMore()) {
                pagingListDataWrap.loadMoreData();
            } else {
                pagingListViewWarp.updateListFootViewWithNoMoreData();
            }
        }

        @Override
        public ViewGroup getContainerView() {
            return pagingListInterface.getContainerView();
        }

        @Override
        public int getItemSpanCount() {
            return pagingListInterface.getItemSpanCount();
        }

        @Override
        public int getItemSpanCountFormItemType(int itemType) {
            return pagingListInterface.getItemSpanCountFormItemType(itemType);
        }

        @Override
        public boolean isCanRefresh() {
            return pagingListInterface.isCanRefresh();
        }

        @Override
        public boolean isCanLoadMore() {
            return pagingListInterface.isCanLoadMore();
        }

        /**
         * Hands this forwarding object to the caller so the caller's adapter can be built on these
         * callbacks.
         */
        @Override
        public RecyclerView.Adapter getAdapter() {
            return pagingListInterface.getAdapter(this);
        }

        @Override
        public PagingRefreshHeader getPagingRefreshHeader() {
            return pagingListInterface.getPagingRefreshHeader();
        }
    }

    /**
     * Reports each request outcome to the view helper, choosing the UI by whether the caller's
     * list already holds items.
     */
    public class PagingListDataInterfaceImpl implements PagingListDataInterface {
        @Override
        public Map<String, String> getRequestBodyMap() {
            return pagingListInterface.getRequestBodyMap();
        }

        @Override
        public String getRequestServerUrl() {
            return pagingListInterface.getRequestServerUrl();
        }

        @Override
        public List getViewListData() {
            return pagingListInterface.getViewListData();
        }

        /**
         * With items already shown, they stay visible; only the header or footer (picked by
         * isLoadMore) is reset and a network-error toast appears. With an empty list, the full
         * error view replaces it.
         */
        @Override
        public void onNetError(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "网络异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerFail(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器异常");
            } else {
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        /**
         * Same split as onNetError, but an empty list gets the server-error view instead of the
         * general error view.
         */
        @Override
        public void onServerResponseFail(boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, "服务器数据异常");
            } else {
                pagingListViewWarp.updateServerErrorView();
            }

            pagingListInterface.notifyLoadListEnd();
        }

        /**
         * The server's own message is toasted; a null or empty failMessage falls back to a fixed
         * text.
         */
        @Override
        public void onServerResultFail(String failMessage, boolean isLoadMore) {
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext, TextUtils.isEmpty(failMessage) ? "数据异常" : failMessage);
            } else {
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        /**
         * getData() must be non-null here; its list may be null or empty, and both cases are
         * handled below.
         */
        @Override
        public void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody, boolean isLoadMore) {
            // Resets the refresh header or load-more footer first, so the spinner stops even when
            // a later branch changes nothing else.
            if (getViewListData().size() > 0) {
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
            }

            List list = commonResultBody.getData().getList();

            // Without paging, every response replaces the whole list, even on a load-more call,
            // and the header is reset.
            if (!isNeedPageParams()) {
                pagingListViewWarp.updateListHeadOrFootView(false);
                getViewListData().clear();
                if (list != null && list.size() > 0) {
                    getViewListData().addAll(list);
                    pagingListViewWarp.updatelistView();
                } else {
                    pagingListViewWarp.updateEmptyView();
                }
            } else {
                // getTotal() is the total item count. The page count is rounded up: total "45" with
                // pageSize 20 gives 45 / 20 = 2, remainder 5, so 3 pages. pageSize must be
                // non-zero.
                int totalCount = Utils.string2int(commonResultBody.getData().getTotal());
                // 计算总页数
                int pageSize = pagingListDataWrap.getPageSize();
                int remainder = totalCount % pageSize;
                int totalPage = totalCount / pageSize;

                if (remainder != 0) totalPage++;
                // The page count is kept on the data helper next to the current page and page
                // size.
                pagingListDataWrap.setTotalPage(totalPage);

                int page = pagingListDataWrap.getPage();
                // Example: totalPage 3, page 2, 20 items returned gives append, refresh, footer
                // reset; the same call at page 3 appends and then shows the no-more-data footer.
                if (isLoadMore) {
                    if (list != null && list.size() > 0) {
                        getViewListData().addAll(list);
                    }

                    // Loading stops when this page was empty or when page has reached totalPage.
                    // An empty page also ends paging, even if the total suggests more.
                    if (list == null || list.size() == 0 || !(page < totalPage)) {
                        pagingListViewWarp.updateListFootViewWithNoMoreData();
                    } else {
                        pagingListViewWarp.updatelistView();
                        pagingListViewWarp.updateListHeadOrFootView(true);
                    }
                } else {
                    // A refresh clears the caller's list before adding, so the first page replaces
                    // old content rather than being appended to it.
                    pagingListViewWarp.updateListHeadOrFootView(false);

                    getViewListData().clear();
                    if (list != null && list.size() > 0) {
                        getViewListData().addAll(list);
                        pagingListViewWarp.updatelistView();
                    } else {
                        pagingListViewWarp.updateEmptyView();
                    }
                }
            }
            // Runs after every branch, so the caller learns that loading finished whatever the
            // response held.
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public boolean isNeedPageParams() {
            return pagingListInterface.isNeedPageParams();
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String responseString) {
            return pagingListInterface.getCommonResultBody(responseString);
        }

        @Override
        public int getFirstPageNo() {
            return pagingListInterface.getFirstPageNo();
        }
    }
}
