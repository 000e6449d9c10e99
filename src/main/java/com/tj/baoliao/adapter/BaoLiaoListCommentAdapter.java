/*
 * Binds a short preview of comments, each shown as "name:" followed by the comment text, for the
 * nested list inside a report list row. All comments in the list become rows. Like the detail
 * comment adapter, it stores each row's position in the row tag and serves as the one click
 * listener for all rows, forwarding clicks to an optional OnClickItem callback. The reply area and
 * reply link in each row only show toast messages.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;

public class BaoLiaoListCommentAdapter extends RecyclerView.Adapter<BaoLiaoListCommentAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference from the caller. Every entry becomes a row.
     */
    private ArrayList<CommentArrBean> commentArr;
    private Context context;
    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public BaoLiaoListCommentAdapter(Context context, ArrayList<CommentArrBean> commentArr) {
        this.context = context;
        this.commentArr = commentArr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tjbaoliao_comment_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // The one listener for all rows, so rows are told apart only by the tag set in
        // onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Set again on every bind, which replaces the listener a reused holder had before.
        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("回复了");
            }
        });

        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast("回复跳转");
            }
        });
        // 点击条目时回传位置
        holder.itemView.setTag(i);
        CommentArrBean commentArrBean = commentArr.get(i);
        String comment = commentArrBean.getComment();
        String memberName = commentArrBean.getMemberName();
        // 评论人
        holder.tv_comment_name.setText(TextUtils.isEmpty(memberName)?"":memberName+":");
        //评论内容
        holder.tv_comment_content.setText(TextUtils.isEmpty(comment)?"":comment);
    }


    @Override
    public int getItemCount() {
        return commentArr.size();
    }

    @Override
    public void onClick(View view) {
        if (onClickItem != null) {
            // Passes the position from the last bind, not the holder's current adapter position.
            onClickItem.OnClickListion(view, (Integer) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView myshow_coment_photo;
        private TextView myshow_coment_name;
        private TextView myshow_coment_like_count_hx;
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private TextView tv_comment_name;
        private TextView tv_comment_content;
        private TextView tv_reply_jump;
        private LinearLayout ll_reply;


        public ViewHolder(View view) {
            super(view);
            myshow_coment_photo = view.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = view.findViewById(R.id.myshow_coment_name);
            myshow_coment_like_count_hx = view.findViewById(R.id.myshow_coment_like_count_hx);
            myshow_coment_time = view.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = view.findViewById(R.id.myshow_coment_content);
            ll_reply = view.findViewById(R.id.ll_reply);
            tv_reply_jump = view.findViewById(R.id.tv_reply_jump);
            tv_comment_content = view.findViewById(R.id.tv_comment_content);
            tv_comment_name = view.findViewById(R.id.tv_comment_name);
        }
    }

    public interface OnClickItem {
        void OnClickListion(View view, int postion);
    }
}
