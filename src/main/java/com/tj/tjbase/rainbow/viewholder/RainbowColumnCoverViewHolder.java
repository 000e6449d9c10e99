/*
 * Holds a single cover image for a column header row. Create it with newInstance, which inflates
 * the cover layout against the parent without attaching it. Then call setContent to load the
 * bean's cover address into the image view through the Glide helper. The row sets no click
 * handling.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowColumnCoverBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 彩虹云封面ViewHolder
 */
public class RainbowColumnCoverViewHolder extends RecyclerView.ViewHolder {

    ImageView imgColumnCover;

    public static RainbowColumnCoverViewHolder newInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new RainbowColumnCoverViewHolder(mInflater.inflate(R.layout.item_rainbow_column_cover_layout, parent, false));
    }

    public RainbowColumnCoverViewHolder(View itemView) {
        super(itemView);
        imgColumnCover = itemView.findViewById(R.id.img_column_cover);
    }

    public void setContent(RainbowColumnCoverBean columnCoverBean) {
        GlideUtils.loadImage(imgColumnCover, columnCoverBean.getColumnCover());
    }

}
