/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and keeping the five
 * child views it finds by id. It has a left icon, a title, a right icon, a second right icon and a
 * right text. The title and right text can come from XML attributes at construction, or from the
 * setters later. Each clickable child gets its own listener interface. The setters wrap that
 * interface in a View click listener that skips a null callback.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 标题栏：左侧返回图标、居中标题、右侧图标 / 次右图标 / 右侧文字，各自有点击回调
 */
public class WrapToolbar extends RelativeLayout {

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface subRightImgClickListenter {
        void subRightImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private ImageView ivSubRight;
    private TextView tvRight;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root with attachToRoot true puts the inflated children directly under
        // the toolbar. That is why the findViewById calls below can resolve them on this view.
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_wrap_toolbar, this, true);
        ivLeft = findViewById(R.id.toolbar_left_img);
        tvTitle = findViewById(R.id.toolbar_title);
        ivRight = findViewById(R.id.toolbar_right_img);
        ivSubRight = findViewById(R.id.toolbar_sub_right_img);
        tvRight = findViewById(R.id.toolbar_right_text);
        // 布局里可直接给出标题与右侧文字（wrapMainTitle / wrapRightText）
        if (attrs != null) {
            // Only read when the toolbar is built from XML. The single-argument constructor passes
            // null attrs, so this block is skipped.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
            String title = a.getString(R.styleable.WrapToolbar_wrapMainTitle);
            String rightText = a.getString(R.styleable.WrapToolbar_wrapRightText);
            // The TypedArray is recycled as soon as both strings are read. Neither value is needed
            // from it afterwards.
            a.recycle();
            if (title != null) tvTitle.setText(title);
            if (rightText != null) {
                tvRight.setText(rightText);
                // The right text is shown only when the attribute is present. Without it, its
                // visibility stays whatever the inflated layout sets.
                tvRight.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMainTitle(String title) {
        tvTitle.setText(title);
    }

    public void setLeftIconVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the bar.
        ivLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftImgClickListenter(final leftImgClickListenter listenter) {
        // Each call replaces the left icon's previous click listener. A null listenter still
        // leaves the icon clickable, but clicking it does nothing.
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.LeftImageclick();
            }
        });
    }

    public void setRightImageResource(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightIconVisibility(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImgClickListenter(final rightImgClickListenter listenter) {
        // The right icon follows the same rules: a new call replaces the earlier listener, and a
        // null one makes clicks no-ops.
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.rightImageclick();
            }
        });
    }

    public void setSubRightImageResource(int resId) {
        ivSubRight.setImageResource(resId);
    }

    public void setSubRightIconVisibility(boolean visible) {
        ivSubRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubRightImgClickListenter(final subRightImgClickListenter listenter) {
        // The second right icon's listener is likewise replaced on each call and ignored when
        // null.
        ivSubRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.subRightImageclick();
            }
        });
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setRightTextVisibility(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextClickListenter(final rightTextClickListenter listenter) {
        // The right text's listener is likewise replaced on each call and ignored when null.
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenter != null) listenter.rightTextclick();
            }
        });
    }
}
