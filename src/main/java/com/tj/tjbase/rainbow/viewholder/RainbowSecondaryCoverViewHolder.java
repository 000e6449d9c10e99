/*
 * Shows a secondary cover image for a column and opens a web page when the image is tapped.
 * newInstance inflates the secondary cover layout. setContent loads the bean's cover address into
 * the image and sets a click listener. That listener launches the bean's column link through the
 * web provider, using the image view's own context.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowSecondaryCoverBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 彩虹云二级封面
 */
public class RainbowSecondaryCoverViewHolder extends RecyclerView.ViewHolder {

    ImageView imgColumnCover;

    public static RainbowSecondaryCoverViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new RainbowSecondaryCoverViewHolder(mInflater.inflate(R.layout.item_rainbow_secondary_cover_layout, parent, false));
    }

    public RainbowSecondaryCoverViewHolder(View itemView) {
        super(itemView);
        imgColumnCover = itemView.findViewById(R.id.img_column_cover);
    }

    public void setContent(final RainbowSecondaryCoverBean secondaryCoverBean) {
        GlideUtils.loadImage(imgColumnCover, secondaryCoverBean.getColumnCover());
        // The listener is replaced on every setContent call, so a reused holder links to the most
        // recently bound bean.
        imgColumnCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJWebProviderImplWrap.getInstance().launchWeb(imgColumnCover.getContext(),secondaryCoverBean.getColumnLink());
            }
        });

    }

}
