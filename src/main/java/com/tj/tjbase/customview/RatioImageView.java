/*
 * An image view that makes itself square when only its width is fixed.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 九宫格里的图片：宽度由布局给出时高度与宽度相同（正方形）；给出明确高度时按布局
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Squares only when the width is EXACTLY and the height is not. For example, a 300px width
        // with wrap_content height gives 300x300, while an exact height such as 200px, or a
        // non-exact width, goes through normal measuring.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
