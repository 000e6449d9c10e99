/*
 * A text field that opens the comment publish flow for the current CommentBean through the app
 * route wrapper. The Activity set with setReference is passed when present, otherwise the view's
 * own context. Nothing happens until a CommentBean has been set.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 详情页底栏的“写评论”输入条，点击打开发表评论
 */
public class CommentLayout extends AppCompatTextView {

    private Activity reference;
    private CommentBean commentBean;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setText("写评论...");
        setTextColor(0xff999999);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean == null) return;
                // The Activity reference comes first, because the view's own context may not be an
                // Activity.
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(reference != null ? reference : getContext(), commentBean);
            }
        });
    }

    public void setReference(Activity activity) {
        this.reference = activity;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
