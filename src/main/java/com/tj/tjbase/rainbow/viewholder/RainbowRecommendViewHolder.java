/*
 * Renders a recommendation block: for each bean in a RainbowRecommendBean's list it obtains a
 * holder from RainbowContentTypeFactory using the bean's type content and item type, and stacks
 * that holder's view in one LinearLayout. Nested holders live only for the bind, and each call
 * builds them anew.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * 栏目顶部推荐（1_0_1 / 1_0_2）：推荐的卡片按各自样式依次排在一个区块中
 */
public class RainbowRecommendViewHolder extends BaseRainbowViewHolder {

    private LinearLayout llContent;

    public RainbowRecommendViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_recommend_layout, parent, false));
    }

    public RainbowRecommendViewHolder(View itemView) {
        super(itemView);
        llContent = itemView.findViewById(R.id.ll_content_layout);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        // Clearing before the type checks means a recycled holder drops the previous item's cards,
        // and a wrong bean type or a null list leaves the block empty.
        llContent.removeAllViews();
        if (!(rainbowBean instanceof RainbowRecommendBean)) return;
        if (((RainbowRecommendBean) rainbowBean).getRecommendList() == null) return;
        for (RainbowBean bean : ((RainbowRecommendBean) rainbowBean).getRecommendList()) {
            RecyclerView.ViewHolder holder = RainbowContentTypeFactory.getViewHolder(llContent, bean.getTypeContent(), bean.getItemType());
            if (holder instanceof BaseRainbowViewHolder) {
                BaseRainbowViewHolder child = (BaseRainbowViewHolder) holder;
                // Holders that are not BaseRainbowViewHolder are still added, but unbound; bound
                // ones get only the adapter, so their video helper getters return null.
                child.setAdapter(getAdapter());
                child.setItemData(bean);
            }
            llContent.addView(holder.itemView);
        }
    }
}
