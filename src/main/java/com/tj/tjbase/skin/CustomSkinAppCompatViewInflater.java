/*
 * Plugs into skin-support's layout inflation chain. A tag named exactly TextView becomes a
 * SkinCompatTextView; any other tag returns null so another inflater can build it.
 */
package com.tj.tjbase.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
import skin.support.widget.SkinCompatTextView;

/**
 * 自定义换肤控件：布局里的 TextView 创建为可换肤的 SkinCompatTextView，其余交给其他 inflater。
 */
public class CustomSkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Only the bare tag matches; a fully qualified name such as android.widget.TextView falls
        // through to null.
        if ("TextView".equals(name)) {
            return new SkinCompatTextView(context, attrs);
        }
        return null;
    }
}
