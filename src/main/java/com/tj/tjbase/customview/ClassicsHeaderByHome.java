/*
 * A home-list pull header that can place the theme's pull image above the standard header content.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 首页下拉头：在经典下拉头上方显示自定义主题的下拉图片
 */
public class ClassicsHeaderByHome extends ClassicsHeader {

    public ClassicsHeaderByHome(Context context) {
        super(context);
        // VERTICAL orientation plus index 0 puts the image above the existing children, and a
        // height of 0 with weight 1 lets it fill the leftover space.
        setOrientation(VERTICAL);
        AppThemeBean theme = AppThemeManager.getInstance().getAppTheme();
        // The theme is read once here. Without a theme or URL no view is added, and the header
        // behaves like a plain ClassicsHeader.
        if (theme != null && !TextUtils.isEmpty(theme.getPullPictureUrl())) {
            ImageView pullImage = new ImageView(context);
            pullImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(pullImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            GlideUtils.loadImage(pullImage, theme.getPullPictureUrl());
        }
    }
}
