/*
 * A text view that acts as a like button. setTopData binds a Top, reads from TopDao whether it was
 * already liked, and draws the count and state. A click runs TopHandler and, on success, adds one
 * to the bound Top's count and redraws the view as liked. Clicks before setTopData do nothing.
 */
package com.tj.tjbase.function.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.bean.Top;

/**
 * 点赞按钮：显示点赞数，点击点赞成功后加一并变为已赞
 */
public class TopLayout extends AppCompatTextView {

    private Top top;

    public TopLayout(Context context) {
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (top == null) return;
                TopHandler.handleTop(top, new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            // Changes the Top object itself, so any other holder of the same
                            // instance sees the new count.
                            top.setCount(top.getCount() + 1);
                            update(true);
                        }
                    }
                });
            }
        });
    }

    public void setTopData(Top top) {
        this.top = top;
        boolean topped = false;
        try {
            // On a database error the button is shown as not liked.
            topped = new TopDao().exist(top);
        } catch (Exception e) {
            e.printStackTrace();
        }
        update(topped);
    }

    private void update(boolean topped) {
        setText("赞 " + top.getCount());
        setSelected(topped);
        // Red when liked, grey otherwise, in step with the selected state.
        setTextColor(topped ? 0xffd22d26 : 0xff666666);
    }
}
