/*
 * Binds user messages to rows with a date, the content and a read marker. Tapping a row marks its
 * bean read in memory, redraws the list and passes the message id to UserMsgHandler; tapping
 * delete passes the id to an ItemDeleteCallBack set by the owner. The adapter keeps the list
 * reference it was given, so the owner's changes to that list show after a notify.
 */
package com.tj.tjuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjuser.R;
import com.tj.tjuser.bean.UserMessageBean;
import com.tj.tjuser.listeners.UserMsgHandler;

import java.util.List;

/**
 * 消息列表：点击打开消息（链接消息打开网页）并标为已读；删除交给 ItemDeleteCallBack
 */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {

    private final Context context;
    private final List<UserMessageBean.DataBean.ArrJsonBean> list;
    /**
     * Optional; delete taps are ignored while it is null.
     */
    private ItemDeleteCallBack itemDeleteCallBack;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemDeleteCallBack(ItemDeleteCallBack itemDeleteCallBack) {
        this.itemDeleteCallBack = itemDeleteCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tjuser_recycler_item_user_msg_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserMessageBean.DataBean.ArrJsonBean bean = list.get(position);
        holder.tvDate.setText(bean.getMessageTime());
        holder.tvContent.setText(bean.getMessageContent());
        // Selected means read, alreadyReadType 1; any other value shows the unread marker.
        holder.ivTips.setSelected(bean.getAlreadyReadType() == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read flag changes only in the local bean here, before the handler opens the
                // message.
                bean.setAlreadyReadType(1);
                // Redraws every row, not just this one, so the marker updates.
                notifyDataSetChanged();
                UserMsgHandler.getInstance().openUserMsgHandler(context, bean.getId());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteCallBack != null) itemDeleteCallBack.itemDelete(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the four row views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvContent;
        ImageView ivTips;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivTips = itemView.findViewById(R.id.iv_msg_tips);
            tvDelete = itemView.findViewById(R.id.tv_msg_delete);
        }
    }

    /**
     * Receives the id of the message whose delete button was tapped; removing it from the list is
     * left to the implementer.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int massageId);
    }
}
