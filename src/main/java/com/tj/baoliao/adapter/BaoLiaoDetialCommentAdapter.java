/*
 * Binds the comments of one content item into a RecyclerView and shows no more than the first
 * three rows. Each row gets an avatar, name, like control, time, text, a reply button and, when
 * replies exist, a reply-count link. The adapter itself is the click listener for every row. It
 * reads the position saved in the row's tag during binding and passes it to the optional
 * OnClickItem callback. The contentTitle and contentId given at construction are used by both the
 * reply-publish action and the all-replies action.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

public class BaoLiaoDetialCommentAdapter extends RecyclerView.Adapter<BaoLiaoDetialCommentAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference from the caller, not copied. getItemCount reads its size on each call.
     */
    private ArrayList<CommentArrBean> list;
    private Context context;
    private OnClickItem onClickItem;
    private String contentTitle; // 当前内容标题
    private int contentId; // 当前内容Id

    /**
     * Optional. While it is null, row clicks are ignored in onClick.
     */
    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public BaoLiaoDetialCommentAdapter(Context context, ArrayList<CommentArrBean> list, String contentTitle, int contentId) {
        this.context = context;
        this.list = list;
        this.contentTitle = contentTitle;
        this.contentId = contentId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.taijibaoliao_item_comment, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Every row shares this adapter as its listener, so onClick can only tell rows apart by
        // the tag that onBindViewHolder stores on itemView.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CommentArrBean commentArrBean = list.get(position);
        String memberImg = commentArrBean.getMemberImg();
        if (!TextUtils.isEmpty(memberImg)) {
            GlideUtils.loadCircleImage(holder.myshow_coment_photo, memberImg);
        }
        holder.myshow_coment_name.setText(commentArrBean.getMemberName());
        int topCount = commentArrBean.getTopCount();
        final String id = commentArrBean.getId();
        // The Top is keyed by the comment's own id with Top.COMMENT, so a like applies to this
        // comment and not to the content item.
        Top top = new Top(TypeContent.BAOLIAO.value(), id, topCount, Top.COMMENT);
        holder.tl_top.setTopData(top);
        String createdTime = commentArrBean.getCreatedTime();
        holder.myshow_coment_time.setText("" + createdTime);
        holder.myshow_coment_content.setText(commentArrBean.getComment());
        // 点击条目时回传位置
        holder.itemView.setTag(position);
        int replyCount = commentArrBean.getReplyCount();
        // For example, replyCount 5 sets the label to "5" plus the suffix text and shows it. Zero
        // or a negative count hides it. Both branches set visibility because holders are reused
        // across rows.
        if (replyCount > 0) {
            holder.tv_reply_jump.setText(replyCount + "条回复>");
            holder.tv_reply_jump.setVisibility(View.VISIBLE);
        } else {
            holder.tv_reply_jump.setVisibility(View.GONE);
        }
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment's id is set as the parent id below, so the publish screen adds a
                // reply under this comment within content contentId. Title, emoji support and type
                // flag come from this adapter's fixed values.
                CommentBean bean = new CommentBean(0, contentId, TypeContent.BAOLIAO.value());
                bean.setSupportEmo(true);
                bean.setParentId(id);
                bean.setTitle(contentTitle);
                bean.setAddComment(true);
                bean.setTypeFlag(TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(context,bean);
            }
        });
        holder.tv_reply_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole comment bean captured at bind time, along with the content's id
                // and title.
                JumpRout.launchAllReplyActivity(context, contentId, contentTitle, commentArrBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. A list of 7 comments shows 3 rows, and a list of 2 shows 2,
        // so later entries are never bound.
        if (list.size() > 3) {
            return 3;
        }
        return list.size();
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
        private TextView myshow_coment_time;
        private TextView myshow_coment_content;
        private TextView tv_reply;
        private TextView tv_reply_jump;
        private TopLayout tl_top;

        public ViewHolder(View view) {
            super(view);
            myshow_coment_photo = view.findViewById(R.id.myshow_coment_photo);
            myshow_coment_name = view.findViewById(R.id.myshow_coment_name);
            tl_top = view.findViewById(R.id.tl_top);
            myshow_coment_time = view.findViewById(R.id.myshow_coment_time);
            myshow_coment_content = view.findViewById(R.id.myshow_coment_content);
            tv_reply = view.findViewById(R.id.tv_reply);
            tv_reply_jump = view.findViewById(R.id.tv_reply_jump);
        }
    }

    /**
     * Receives the clicked row view and its bound position.
     */
    public interface OnClickItem {
        void OnClickListion(View view, int postion);
    }
}
