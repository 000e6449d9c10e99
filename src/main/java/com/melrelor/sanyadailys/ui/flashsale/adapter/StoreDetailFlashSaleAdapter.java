/*
 * Feeds a RecyclerView with flash-sale items from a list given to setColumn, and
 * FlashSaleSearchResultItemHolder fills each row. Each bound row keeps its FlashSaleContent in the
 * view's tag. One shared click listener reads that tag back and opens the item through
 * OpenHandler. A null list shows no rows, and null entries are skipped.
 */
package com.melrelor.sanyadailys.ui.flashsale.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent;
import com.melrelor.sanyadailys.ui.flashsale.viewhoder.FlashSaleSearchResultItemHolder;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class StoreDetailFlashSaleAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    public final static String TAG = StoreDetailFlashSaleAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private List<FlashSaleContent> contents;
    private FlashSaleContent column;

    /**
     * Only the list reference is stored and the adapter is not notified, so the caller has to
     * refresh it after swapping data.
     */
    public void setColumn(List<FlashSaleContent> contents) {
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is made once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new FlashSaleSearchResultItemHolder(inflater.inflate(R.layout.flashsale_search_result_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlashSaleContent content = contents.get(position);
        if (content == null) {
            return;
        }

        if (holder == null) {
            return ;
        }

        // The tag is the only way onClickListener finds the item, because it receives just the
        // clicked view and no position.
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(onClickListener);

        if(holder instanceof FlashSaleSearchResultItemHolder) {
            FlashSaleSearchResultItemHolder viewHolder = (FlashSaleSearchResultItemHolder) holder;
            viewHolder.setData(content);
        }
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder at the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FlashSaleContent tag = (FlashSaleContent) v.getTag();
            OpenHandler.openFlashSales(v.getContext(), tag);

        }
    };

}
