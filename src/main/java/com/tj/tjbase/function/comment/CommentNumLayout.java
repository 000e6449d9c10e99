/*
 * A text view that shows the comment count as its label and forwards clicks to a
 * CommentNumListener. Before any count is set the label shows 0 comments, and clicks do nothing
 * until a listener is set.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 详情页底栏的评论数，点击查看评论
 */
public class CommentNumLayout extends AppCompatTextView {

    private CommentNumListener commentNumListener;

    public CommentNumLayout(Context context) {
        this(context, null);
    }

    public CommentNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Set in the constructor, so the view shows the bare label before any count arrives.
        setCommentNum(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentNumListener != null) commentNumListener.onClickCommentNumListener();
            }
        });
    }

    public void setCommentNumListener(CommentNumListener commentNumListener) {
        this.commentNumListener = commentNumListener;
    }

    public void setCommentNum(int commentNum) {
        // Counts above 0 are put before the label, so 12 gives "12评论". Zero or a negative count
        // shows only "评论".
        setText(commentNum > 0 ? commentNum + "评论" : "评论");
    }
}
