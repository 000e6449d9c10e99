/*
 * Abstract card holder for the rainbow list: subclasses bind a RainbowBean in setItemData, while
 * the base just stores what the host hands in before binding, the owning adapter plus the
 * small-window video helper and its builder; each getter returns null until its setter runs.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

/**
 * 彩虹列表卡片的基类。宿主列表在绑定前交给它所在的适配器和列表内小窗播放器（视频卡片用）。
 */
public abstract class BaseRainbowViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter adapter;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public BaseRainbowViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The parameter is the base type, so an implementation may get any subtype and tests it
     * itself, as RainbowRecommendViewHolder does with instanceof.
     */
    public abstract void setItemData(RainbowBean rainbowBean);

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
