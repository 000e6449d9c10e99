/*
 * Shows collected state as a text label filling this FrameLayout. A click on the text runs
 * CollectionHandler's toggle for the current bean and then redraws from that bean. No state is
 * held beyond the bean, so the label always reflects bean.isCollect().
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 详情页底栏的收藏按钮：里面的文字显示收藏状态，点击它切换（页面给整个布局设的点击只在文字以外生效）
 */
public class CollectionLayout extends FrameLayout {

    private CollectionBean collectionBean;
    /**
     * The text fills the whole layout, so it receives the clicks.
     */
    private final TextView text;

    public CollectionLayout(Context context) {
        this(context, null);
    }

    public CollectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("收藏");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setCollectionBean are ignored.
                if (collectionBean == null) return;
                CollectionHandler.isCollection(getContext(), collectionBean, new CallbackInterfaceCollection() {
                    @Override
                    public void onComplete(int isCollection) {
                        // Ignores the callback value and re-reads the bean, which
                        // CollectionHandler has already flipped.
                        updateState();
                    }
                });
            }
        });
    }

    public void setCollectionBean(CollectionBean collectionBean) {
        this.collectionBean = collectionBean;
        updateState();
    }

    private void updateState() {
        boolean collected = collectionBean != null && collectionBean.isCollect();
        text.setText(collected ? "已收藏" : "收藏");
        // Selected state is set too, so a state-list background or drawable can follow the
        // collected state.
        text.setSelected(collected);
        text.setTextColor(collected ? 0xffebbe0b : 0xff666666);
    }
}
