/*
 * Plugs into the skin library's inflation chain as a SkinLayoutInflater. It creates no view
 * itself, so tags reach normal inflation.
 */
package com.tj.tjbase.customview.flycotab.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

/**
 * 换肤时 SlidingTabLayout 的创建：标签颜色取自皮肤资源（R.color），默认皮肤下无需替换控件，
 * 交由普通的布局解析创建
 */
public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // Returning null passes creation of every view to the next inflater.
        return null;
    }
}
