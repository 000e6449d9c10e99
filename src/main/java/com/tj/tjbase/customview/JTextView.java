/*
 * Skin-aware TextView, extending SkinCompatTextView, that may replace its typeface with
 * TJBase.getInstance().getFontType() and always turns off font padding. The swap is controlled by
 * the supportChangeFront attribute. It defaults to true when the view is inflated with attributes
 * and is false for views built in code with null attrs.
 */
package com.tj.tjbase.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

import skin.support.widget.SkinCompatTextView;

@SuppressLint("AppCompatCustomView")
public class JTextView extends SkinCompatTextView {

    /**
     * 是否支持替换掉字体
     */
    boolean supportChangeFront;

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The attribute default of true means any TextView of this type declared in XML gets the
        // shared font unless the layout sets supportChangeFront to false.
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.JTextView);
            supportChangeFront = typedArray.getBoolean(R.styleable.JTextView_supportChangeFront
                    , true);
        } else {
            supportChangeFront = false;
        }
        // This is applied after the superclass constructor, so it replaces any typeface taken from
        // the XML style.
        setsupportChangeFront(supportChangeFront);
        // 默认设置不包含字体的padding
        setIncludeFontPadding(false);
    }

    /**
     * A false flag leaves the current typeface as it is.
     */
    private void setsupportChangeFront(boolean change) {
        if (change) {
            setTypeface(TJBase.getInstance().getFontType());
        }
    }
}
