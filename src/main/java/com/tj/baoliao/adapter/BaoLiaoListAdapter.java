/*
 * Binds report list entries into one item layout using BaseQuickAdapter.convert, in one of two
 * modes. MAIN_LIST shows the "self" marker for the signed-in member's pending posts and hides the
 * review status. Any other type shows the review status label instead. Each bind sets the delete
 * button by the edit flag, then the picture grid or video thumbnail, the avatar, address, comment
 * count and like control. It also builds a nested BaoLiaoListCommentAdapter for the entry's
 * preview comments. Tapping the row opens the detail screen, and tapping delete reports the row's
 * position through ItemDeleteCallBack.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.BaoLiaoListBean;
import com.tj.baoliao.bean.CommentArrBean;
import com.tj.baoliao.bean.PicBean;
import com.tj.baoliao.bean.VideoBean;
import com.tj.baoliao.view.NineGridLayout;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoListAdapter extends BaseQuickAdapter<BaoLiaoListBean, BaseViewHolder> {

    /**
     * Used to launch the detail screen. The nested comment list and the status colours use the
     * context of the bound views instead.
     */
    Context context;
    /**
     * Compared with type in convert. Any value other than MAIN_LIST, including MINE, takes the
     * status-label branch.
     */
    public static int MAIN_LIST = 1;
    public static int MINE = 2;
    private int type = MAIN_LIST;
    /**
     * Read only inside convert, so a change from setEdit shows only on rows bound after it.
     */
    private boolean isEdit;
    private ItemDeleteCallBack callBack;

    public BaoLiaoListAdapter(Context context, int type, List<BaoLiaoListBean> data) {
        super(R.layout.tjbaoliao_item_main_list, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BaoLiaoListBean listBean) {

        TextView titleView = holder.getView(R.id.baoliao_item_title);
        LinearLayout ll_root = holder.getView(R.id.ll_root);
        TextView timeView = holder.getView(R.id.baoliao_item_time);
        TextView usernameView = holder.getView(R.id.baoliao_item_username);
        RelativeLayout videoView = holder.getView(R.id.rl_video);
        ImageView videoIv = holder.getView(R.id.iv_video);
        TextView stateView = holder.getView(R.id.tv_myshow_audit);
        TopLayout topView = holder.getView(R.id.tl_top);
        View deleteView = holder.getView(R.id.view_delete);
        TextView tv_me = holder.getView(R.id.tv_me);
        LinearLayout ll_nine_container = holder.getView(R.id.ll_nine_container);
        ImageView userPhotoView = holder.getView(R.id.baoliao_item_userphoto);
        TextView tv_baoliao_address = holder.getView(R.id.tv_baoliao_address);
        NineGridLayout layout_nine_grid = holder.getView(R.id.layout_nine_grid);
        ImageView iv_baoliao_video_tag = holder.getView(R.id.iv_baoliao_video_tag);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        RecyclerView myshow_comment_list = holder.getView(R.id.myshow_comment_list);
        ImageView iv_triangle = holder.getView(R.id.iv_triangle);
        // Both branches set visibility because BaseViewHolder instances are reused for other
        // entries.
        if (isEdit) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later inserts and removals. RecyclerView returns NO_POSITION (-1) for a
                    // holder that is being removed.
                    callBack.itemDelete(holder.getAdapterPosition());
                }
            }
        });
        titleView.setText(listBean.getDescription());
        usernameView.setText(listBean.getMemberNickname());
        timeView.setText(listBean.getPublishTime());
        // 显示九宫格图片
        List<PicBean> pictureUrlList = listBean.getPictureUrlList();
        // A null or empty picture list hides the whole grid container.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            ll_nine_container.setVisibility(View.VISIBLE);
            layout_nine_grid.setUrlList(pictureUrlList);
        } else {
            ll_nine_container.setVisibility(View.GONE);
        }
        // 2 显示头像
        if (!TextUtils.isEmpty(listBean.getMemberResourceUrl())) {
            // An empty URL falls back to the placeholder drawable, so a reused row does not keep
            // the previous member's avatar.
            GlideUtils.loadCircleImage(userPhotoView, listBean.getMemberResourceUrl());
        } else {
            GlideUtils.loadCircleImage(userPhotoView, null, R.drawable.tjbaoliao_shape_avatar);
        }
        String address = listBean.getAddress();
        if (type == MAIN_LIST) {
            //3-1  是否显示"自己"
            int userId = User.getInstance().getUserId();
            if (userId > 0) {
                // The ids are compared as text. For example, userId 42 matches memberId "42"
                // exactly, and the marker appears only while status is 0.
                if (listBean.getMemberId().equals("" + userId) && listBean.getStatus() == 0) {
                    tv_me.setVisibility(View.VISIBLE);
                } else {
                    tv_me.setVisibility(View.GONE);
                }
            }
            // The main list never shows the review status label.
            stateView.setVisibility(View.GONE);
            // 3  显示地址
            if (!TextUtils.isEmpty(address)) {
                // In BaseViewHolder.setGone, false shows the address row and true hides it.
                holder.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                holder.setGone(R.id.ll_address, true);
            }
        } else {
            // 3  显示地址
            if (!TextUtils.isEmpty(address)) {
                holder.setGone(R.id.ll_address, false);
                tv_baoliao_address.setText(address);
            } else {
                holder.setGone(R.id.ll_address, true);
            }
            // 4 显示审核状态
            Context context = tv_baoliao_address.getContext();
            if (listBean.getStatus() == 0) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("未审核");
                stateView.setTextColor(context.getResources().getColor(R.color.color_0060c2));
            } else if (listBean.getStatus() == 1) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("审核通过");
                stateView.setTextColor(context.getResources().getColor(R.color.color_00c284));
            } else if (listBean.getStatus() == 2) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("审核未通过");
                stateView.setTextColor(context.getResources().getColor(R.color.color_d70c2a));
            } else {
                stateView.setVisibility(View.GONE);
            }
        }
        // Copied into a final local so the click listener below can capture it.
        final int id = listBean.getId();
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpRout.launchBaoLiaoDetialActivity(context, id, listBean.getTitle());
            }
        });

        // With a stream, the video box replaces the picture grid even when pictures exist. Without
        // one, the grid is made visible inside its container, whose visibility was already set
        // from the picture list above.
        if (listBean.isIsExistStream()) {  // 显示视频
            iv_baoliao_video_tag.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            layout_nine_grid.setVisibility(View.GONE);
            VideoBean streamInfo = listBean.getStreamInfo();
            int videoWidth = streamInfo.getVideoWidth();
            int videoHeight = streamInfo.getVideoHeight();
            // Width greater than height picks the first branch, as with a 1920×1080 stream. A
            // square or portrait size takes the else branch.
            if (videoWidth > videoHeight) { // 横向视频
                videoIv.setMaxHeight(200);
                videoIv.setMaxHeight(150);
                GlideUtils.loaderHanldeRoundImage(listBean.getStreamInfo().getSamplePicUrl(), videoIv);
            } else {
                videoIv.setMaxHeight(150);
                videoIv.setMaxHeight(200);
                GlideUtils.loaderHanldeRoundImage(listBean.getStreamInfo().getSamplePicUrl(), videoIv);
            }
        } else {
            iv_baoliao_video_tag.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            layout_nine_grid.setVisibility(View.VISIBLE);
        }

        int commentCount = listBean.getCommentCount();
        // For example, 12 comments show "12". Zero or fewer show the fixed placeholder text.
        if (commentCount > 0) {
            tv_comment.setText(commentCount + "");
        } else {
            tv_comment.setText("评论");
        }

        int topCount = listBean.getTopCount();
        // Keyed by the post id as text with Top.NORMAL, so the like applies to the post itself.
        Top top = new Top(TypeContent.BAOLIAO.value(), "" + id, topCount, Top.NORMAL);
        topView.setTopData(top);

        // A new layout manager and a new BaoLiaoListCommentAdapter are created on every bind. That
        // adapter shows every entry in commentArr with no row cap.
        if (listBean.getCommentArr() != null && listBean.getCommentArr().size() > 0) {
            ArrayList<CommentArrBean> commentArr = listBean.getCommentArr();
            Context context = iv_triangle.getContext();
            myshow_comment_list.setLayoutManager(new LinearLayoutManager(context));
            BaoLiaoListCommentAdapter adapter = new BaoLiaoListCommentAdapter(context, commentArr);
            myshow_comment_list.setAdapter(adapter);
            myshow_comment_list.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        } else {
            myshow_comment_list.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }

    }

    /**
     * Takes effect as rows are bound again, because convert reads isEdit.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called with the holder's adapter position when a row's delete view is tapped.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int position);
    }


}
