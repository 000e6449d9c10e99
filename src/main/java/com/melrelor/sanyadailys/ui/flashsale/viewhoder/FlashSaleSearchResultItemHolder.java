/*
 * Binds one FlashSaleContent into a goods row: setData loads the image through Glide and writes
 * the name, the price with a ¥ prefix, and the sales count with a 已售 prefix. A price of "9.90"
 * with 12 sales shows ¥9.90 and 已售12.
 */
package com.melrelor.sanyadailys.ui.flashsale.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.flashsale.bean.FlashSaleContent;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 闪购商品列表项：图片、名称、价格、销量
 */
public class FlashSaleSearchResultItemHolder extends RecyclerView.ViewHolder {
    private ImageView ivGoodsImg;
    private TextView tvGoodsName;
    private TextView tvGoodsPrice;
    private TextView tvGoodsSales;

    public FlashSaleSearchResultItemHolder(View itemView) {
        super(itemView);
        ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
        tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
        tvGoodsSales = itemView.findViewById(R.id.tv_goods_sales);
    }

    public void setData(FlashSaleContent content) {
        GlideUtils.loadImage(ivGoodsImg, content.getImgUrl());
        tvGoodsName.setText(content.getName());
        tvGoodsPrice.setText("¥" + content.getPrice());
        // The int is joined to the text directly, with no number formatting.
        tvGoodsSales.setText("已售" + content.getSales());
    }
}
