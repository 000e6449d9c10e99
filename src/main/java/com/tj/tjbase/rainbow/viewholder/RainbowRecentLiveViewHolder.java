/*
 * Binds a recent-live row: a title, an icon, a more button and a horizontal list of live items. An
 * edge shadow over the list hints that more items lie to the right. setRecentLiveListData fills
 * everything when the bean has a non-empty recent list and otherwise hides the whole row. A scroll
 * listener compares the last laid-out child with the list's inner right edge to switch the shadow.
 * notifyDataSetChanged refreshes whatever adapter the last successful bind attached.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.RecentLiveListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowRecentLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 彩虹云最近直播
 */
public class RainbowRecentLiveViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private ImageView imageIcon;
    private TextView textTitle;
    private View btnMore;
    private View recyclerViewShadow;

    /**
     * The same view as itemView; kept so the whole row can be shown or hidden.
     */
    private View rootView;

    public static RainbowRecentLiveViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new RainbowRecentLiveViewHolder(mInflater.inflate(R.layout.item_rainbow_recent_live_layout, parent, false));
    }

    public RainbowRecentLiveViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.textTitle = rootView.findViewById(R.id.recent_live_title);
        this.imageIcon = rootView.findViewById(R.id.icon_recent_live);
        this.recyclerView = rootView.findViewById(R.id.recent_live_recycler);
        this.recyclerViewShadow = rootView.findViewById(R.id.recent_live_recycler_shadow);
        this.btnMore = rootView.findViewById(R.id.recent_live_more);
    }

    /**
     * A null bean, a null list or an empty list all hide the root view. Each successful call
     * creates a new horizontal layout manager and adapter. Returns this for chaining.
     */
    public RainbowRecentLiveViewHolder setRecentLiveListData(Context context, RainbowRecentLiveBean recentLiveBean) {
        if (recentLiveBean != null && recentLiveBean.getRecentList() != null && recentLiveBean.getRecentList().size() > 0) {
            textTitle.setText(recentLiveBean.getRecentTitle());
            // The loader receives the title icon's address together with a bundled icon resource.
            GlideUtils.loadImage(imageIcon,recentLiveBean.getRecentImgUrl(),R.mipmap.icon_recent_live);
            btnMore.setOnClickListener(clickListener(context, recentLiveBean));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecentLiveListAdapter adapter = new RecentLiveListAdapter(recentLiveBean.getRecentList());
            recyclerView.setAdapter(adapter);
            // Holders are rebound, so old listeners are cleared first. Otherwise every bind would
            // add another listener, and each one would switch the same shadow on scroll.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Overridden only to call super; it adds no behaviour.
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView mRecyclerView, int dx, int dy) {
                    // Hide the edge shadow once the last item is fully scrolled into view
                    View view = mRecyclerView.getLayoutManager().getChildAt(mRecyclerView.getLayoutManager().getChildCount() - 1);
                    // For example, if the list's right edge is 1000px and its right padding is
                    // 16px, recyclerViewRight is 984. The shadow hides only when the last child's
                    // right equals exactly 984 and that child is the adapter's final position.
                    // Every other case shows the shadow.
                    int lastViewRight = view.getRight();
                    int recyclerViewRight = mRecyclerView.getRight() - mRecyclerView.getPaddingRight();
                    int currentLastViewPosition = mRecyclerView.getLayoutManager().getPosition(view);
                    if (lastViewRight == recyclerViewRight && currentLastViewPosition == mRecyclerView.getLayoutManager().getItemCount() - 1) {
                        recyclerViewShadow.setVisibility(View.GONE);
                    } else {
                        recyclerViewShadow.setVisibility(View.VISIBLE);
                    }
                }
            });
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        return this;
    }

    public void notifyDataSetChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the more-button listener. It captures the context and bean, so a click opens the
     * column detail screen for the bean's recent id with a fixed title string.
     */
    private View.OnClickListener clickListener(final Context context, final RainbowRecentLiveBean recentLiveBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(context, recentLiveBean.getRecentId(), "最近直播");
            }
        };
    }

}
