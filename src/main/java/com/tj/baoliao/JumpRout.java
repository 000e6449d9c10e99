/*
 * Static helpers that open this module's detail and reply screens. They put the arguments into the
 * Intent under the target activity's own key constants, which those activities read back in
 * initEventAndData.
 */
package com.tj.baoliao;

import android.content.Context;
import android.content.Intent;

import com.tj.baoliao.activity.BaoLiaoAllReplyActivity;
import com.tj.baoliao.activity.BaoLiaoDetialActivity;
import com.tj.baoliao.bean.CommentArrBean;

/**
 * 爆料模块内的页面跳转
 */
public class JumpRout {

    /**
     * 爆料详情
     */
    public static void launchBaoLiaoDetialActivity(Context context, int id, String title) {
        // The keys come from the target activity, so the sender and the receiver cannot disagree
        // on a name.
        Intent intent = new Intent(context, BaoLiaoDetialActivity.class);
        intent.putExtra(BaoLiaoDetialActivity.EXTRA_ID, id);
        intent.putExtra(BaoLiaoDetialActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 一条评论的全部回复
     */
    public static void launchAllReplyActivity(Context context, int contentId, String title, CommentArrBean commentArrBean) {
        Intent intent = new Intent(context, BaoLiaoAllReplyActivity.class);
        intent.putExtra(BaoLiaoAllReplyActivity.EXTRA_CONTENT_ID, contentId);
        intent.putExtra(BaoLiaoAllReplyActivity.EXTRA_TITLE, title);
        // CommentArrBean is Serializable, which lets the whole comment travel in the Intent; the
        // reply screen reads it back with getSerializableExtra.
        intent.putExtra(BaoLiaoAllReplyActivity.EXTRA_COMMENT, commentArrBean);
        context.startActivity(intent);
    }
}
