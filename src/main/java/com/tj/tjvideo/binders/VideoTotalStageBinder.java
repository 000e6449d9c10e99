/*
 * Header row that shows how many episodes a column has.
 */
package com.tj.tjvideo.binders;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.VideoTotalStageBean;

/**
 * “共 N 期”
 */
public class VideoTotalStageBinder extends QuickItemBinder<VideoTotalStageBean> {

    @Override
    public int getLayoutId() {
        return R.layout.tjvideo_item_total_stage;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoTotalStageBean data) {
        // For example, a total of 12 gives 共12期. The number is not formatted, so 0 shows as 共0期.
        holder.setText(R.id.tv_total, "共" + data.getTotal() + "期");
    }
}
