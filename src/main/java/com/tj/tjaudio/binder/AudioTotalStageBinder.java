/*
 * Renders an AudioTotalStageBean as the total-count row of a list that holds several item types.
 */
package com.tj.tjaudio.binder;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjaudio.R;
import com.tj.tjaudio.bean.AudioTotalStageBean;

/**
 * “共 N 期”行
 */
public class AudioTotalStageBinder extends QuickItemBinder<AudioTotalStageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjaudio_item_total_stage;
    }

    @Override
    public void convert(BaseViewHolder holder, AudioTotalStageBean data) {
        // Example: a total of 12 gives "共12期".
        holder.setText(R.id.tv_total_stage, "共" + data.getTotal() + "期");
    }
}
