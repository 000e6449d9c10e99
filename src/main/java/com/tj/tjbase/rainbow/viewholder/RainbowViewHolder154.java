/*
 * Binds a row whose text and images are filled entirely by BaseRainbowTextImgViewHolder. This
 * class only picks its own layout and adds a tap handler that opens the bound bean.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder154 extends BaseRainbowTextImgViewHolder {


    public RainbowViewHolder154(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_4_layout, parent, false));
    }

    public RainbowViewHolder154(View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // The listener is re-registered on each bind and captures the final parameter, so a
        // recycled row opens whichever bean it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
            }
        });
    }
}
