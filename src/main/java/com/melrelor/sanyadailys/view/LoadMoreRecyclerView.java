/*
 * Every adapter set here is wrapped in WrapAdapter, which adds the optional header and the
 * "loading" footer row. A downward scroll that reaches the last row fires OnLoadMoreListener once.
 * After that, loadingMore blocks further requests until notifyMoreFinish receives the page just
 * loaded. An empty or null page clears hasMore, which stops both loading and the footer. Every
 * change to the flags or the header, and every data change in the inner adapter, ends in a full
 * notifyDataSetChanged on the wrapper.
 */
package com.melrelor.sanyadailys.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 可加头部、上拉到底自动加载更多的 RecyclerView。列表适配器被包在内部适配器里，
 * 头部占第 0 行，加载中的底部占最后一行；点击回调的位置是列表适配器里的位置（不含头部）。
 * 到底的判断放在 onScrolled 里，不占用滚动监听。
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Inner view types must differ from these two values; a row with either value would be treated
     * as header or footer and left unbound.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable = true;
    private boolean loadingMore = false;
    /**
     * Starts true and is changed only by notifyMoreFinish, so once a page comes back empty,
     * loading stays off until a later call passes a non-empty page.
     */
    private boolean hasMore = true;
    private View headerView;
    private WrapAdapter wrapAdapter;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** 一页加载结束：本页没有数据时不再加载更多 */
    public void notifyMoreFinish(List list) {
        loadingMore = false;
        // A page of 20 items keeps hasMore true; an empty list or null sets it false, and the
        // footer disappears on the refresh below.
        hasMore = list != null && list.size() > 0;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // RecyclerView can only add a view that has no parent, so the view is detached here; the
        // header holder reuses this single instance.
        if (headerView != null && headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public boolean hasHeaderView() {
        return headerView != null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is made on each call, so header, footer and click handling apply to
        // whatever adapter is passed.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Loading only starts on a downward scroll while it is enabled, no request is pending,
        // more data is expected and a listener exists.
        if (dy <= 0 || !loadMoreEnable || loadingMore || !hasMore || onLoadMoreListener == null || wrapAdapter == null) return;
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too. With a
        // header, 10 items and the footer the count is 12, so the trigger is last visible position
        // 11.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            // Set before the listener runs, so scrolling during the request cannot fire it again.
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private boolean showFooter() {
        return loadMoreEnable && hasMore && onLoadMoreListener != null;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every inner change, whatever its range, becomes a full refresh, because wrapper
            // positions are shifted by the header and the inner ranges would not match them.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            return headerView != null ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            int count = inner.getItemCount();
            // The footer is added only when the inner list has items: a header with 0 items gives
            // a count of 1, and 5 items with header and footer give 7.
            return headerCount() + count + (showFooter() && count > 0 ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) return TYPE_HEADER;
            int p = position - headerCount();
            if (p >= inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(p);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(headerView) { };
            }
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setText("正在加载...");
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 24, 0, 24);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER) return;
            final int p = position - headerCount();
            inner.onBindViewHolder(holder, p);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from p, so it
                        // follows rows that have moved; a holder with no position yields -1 minus
                        // the header count.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerCount());
                    }
                });
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // In a grid, the header and footer span every column while each inner item
                        // takes one cell.
                        return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
