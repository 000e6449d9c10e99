/*
 * EditText that, once the superclass constructor finishes, may replace its typeface with the
 * shared font from TJBase.getInstance().getFontType(), and always turns off font padding. Whether
 * the font is swapped comes from the canChangeFront attribute. It defaults to true when the view
 * is inflated with attributes, and it is false when the view is built in code with no attrs.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

public class JEditText extends AppCompatEditText {

    /**
     * 是否支持替换掉字体
     */
    private boolean supportChangeFront;

    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // A view created in code has null attrs, so it keeps the default typeface unless code
        // changes it later.
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.JEditText);
            supportChangeFront = typedArray.getBoolean(R.styleable.JEditText_canChangeFront,
                    true);
        } else {
            supportChangeFront = false;
        }
        // This runs after the superclass has applied any XML typeface, so when the flag is true
        // the shared font overrides it.
        setsupportChangeFront(supportChangeFront);
        // 默认设置不包含字体的padding
        setIncludeFontPadding(false);
    }

    /**
     * When the flag is false, the typeface set by the superclass is left untouched.
     */
    private void setsupportChangeFront(boolean change) {
        if (change) {
            setTypeface(TJBase.getInstance().getFontType());
        }
    }
}
