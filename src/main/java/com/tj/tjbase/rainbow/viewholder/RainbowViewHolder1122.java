/*
 * Shows an item with the 1 12 2 layout. BaseRainbowTextImgViewHolder does the shared text and
 * image binding, and this class adds a tap handler on the whole item that opens a web link.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

/**
 * 1 12 2模版
 *
 */

public class RainbowViewHolder1122 extends BaseRainbowTextImgViewHolder {
    public RainbowViewHolder1122(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_2_layout, parent, false));
    }

    public RainbowViewHolder1122(View inflate) {
        super(inflate);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The base class fills the views first, then the click handler is replaced for this item.
        super.setItemData(rainbowBean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero flag sends the item id and the content id. A zero flag sends the
                // content id in the id slot and 0 as the last argument.
                if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(),
                            rainbowBean.getContentId());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(),
                            rainbowBean.getContentId(), rainbowBean.getTypeFlag().getmFromFlag(),
                            0);
                }
            }
        });
    }
}
