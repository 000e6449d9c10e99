/*
 * Shows message entries through one item provider. Every position reports the same view type, so
 * MediaMyLamItemProviderNormal draws all of them and gets the play listener passed in here.
 */
package com.tj.tjmediasub.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjmediasub.aprovider.MediaMyLamItemProviderNormal;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;

import java.util.List;

/**
 * 留言列表（留言版、我的留言）：每条留言由 MediaMyLamItemProviderNormal 绘制
 */
public class MediaMyLamAdapter extends BaseProviderMultiAdapter<MediaMyLamEntitytem> {

    public MediaMyLamAdapter(List<MediaMyLamEntitytem> list, OnClickMediaPlayListener listener) {
        super(list);
        // This provider is registered for the Normal type, which is the only value getItemType
        // returns.
        addItemProvider(new MediaMyLamItemProviderNormal(listener));
    }

    @Override
    protected int getItemType(List<? extends MediaMyLamEntitytem> data, int position) {
        // The type does not depend on the data. Adding a ViewType value therefore also needs a
        // matching provider and a branch here.
        return MediaMyLamEntitytem.ViewType.Normal.ordinal();
    }
}
