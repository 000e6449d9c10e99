/*
 * Header row for the featured columns. The layout is static, so convert binds nothing, and
 * FineColumnSectionBean only serves as the type that selects this binder.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.FineColumnSectionBean;

/**
 * “精选栏目”标题行
 */
public class FineColumnSectionBinder extends QuickItemBinder<FineColumnSectionBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_fine_column_section;
    }

    @Override
    public void convert(BaseViewHolder holder, FineColumnSectionBean data) {
    }
}
