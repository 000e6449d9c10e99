/*
 * Shows the child channels of one parent column in a four-wide grid with pull-to-refresh and no
 * paging. newInstance stores the column id in the arguments bundle, onViewCreated reads it back
 * and uses it as the parent id of each listChannelByParentId request. A non-empty parsed result
 * replaces the adapter's items, and every request ends by stopping the refresh spinner. Tapping a
 * cell hands that child column to OpenHandler.
 */
package com.melrelor.sanyadailys.ui.composite;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.ui.base.BaseFragment;
import com.melrelor.sanyadailys.ui.composite.adapter.MuColumnAdapter;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.melrelor.sanyadailys.view.LoadMoreRecyclerView;
import com.melrelor.sanyadailys.view.MyGridLayoutManager;
import com.melrelor.sanyadailys.view.SpacesItemDecoration;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class MultipleColumnFragment extends BaseFragment implements ImageLoaderInterface {

    /**
     * Parent id sent with each request; it stays 0 if neither setColumnId nor the arguments
     * provide one.
     */
    private int columnId;
    private MuColumnAdapter adapter;

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * columnId is also kept in the fragment arguments, so a fragment the system recreates keeps it.
     */
    public static MultipleColumnFragment newInstance(int id) {
        MultipleColumnFragment fragment = new MultipleColumnFragment();
        fragment.setColumnId(id);
        Bundle args = new Bundle();
        args.putInt("columnId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The field's current value is the default, so a missing "columnId" key keeps whatever
            // setColumnId set.
            columnId = getArguments().getInt("columnId", columnId);
        }
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        // Load-more is off because one request returns all child channels; refresh only reloads
        // the same list.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        adapter = new MuColumnAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        getColumns();
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // getItem may return null for a position it does not hold, in which case the tap does
            // nothing.
            Column column = adapter.getItem(position);
            if (column != null) {
                OpenHandler.openMultipleColumn(getActivity(), column);
            }
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getColumns();
        }
    };

    private void getColumns() {
        Api.listChannelByParentId(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                // The reply can arrive after the view is gone, so the spinner is stopped only
                // while it still exists.
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The node code from ConfigKeep is passed to the parser along with the raw
                    // response.
                    List<Column> columns = JsonParser.listChannelByParentId(result, ConfigKeep.getNodeCode());
                    // A null or empty result keeps the grid's previous items rather than blanking
                    // it.
                    if (columns != null && columns.size() > 0) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
