/*
 * Binds each message bean to a row of the message-tips list, showing its time and content and
 * selecting its tips icon when the read type is 1.
 */
package com.tj.tjuser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjuser.R;
import com.tj.tjuser.bean.ArrJsonBean;

import java.util.List;

public class UserMsgAdapter extends BaseQuickAdapter<ArrJsonBean, BaseViewHolder> {

    public UserMsgAdapter(List<ArrJsonBean> msgList) {
        super(R.layout.tjuser_recycler_item_user_msg_tips, msgList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrJsonBean itemBean) {
        if (itemBean != null) {
            helper.setText(R.id.tv_date, itemBean.getMessageTime());
            helper.setText(R.id.tv_content, itemBean.getMessageContent());
            ImageView ivMsgTips = helper.getView(R.id.iv_msg_tips);
            // Both branches set the state because rows are recycled; only a read type of exactly 1
            // selects the icon, and any other value clears it.
            if (itemBean.getAlreadyReadType() == 1) {
                ivMsgTips.setSelected(true);
            } else {
                ivMsgTips.setSelected(false);
            }
        }
    }
}
