/*
 * Section header row for the featured columns. FineColumnSectionBean carries no data, so only the
 * layout is shown.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;

/**
 * “精选栏目”标题行
 */
public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_fine_section;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
