/*
 * An image view that turns gray only when the caller opts in and the saved theme is a gray theme.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.AppThemeManager;

/**
 * 图片控件：setsupportGray(true) 后在灰色主题下以灰度显示
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        super(context);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setsupportGray(boolean supportGray) {
        if (supportGray && AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps every color to grayscale. The filter replaces any existing color
            // filter, and the else branch removes it, so passing false also clears a tint that was
            // set elsewhere.
            cm.setSaturation(0);
            setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            clearColorFilter();
        }
    }
}
