/*
 * Sets up the skin-support library for the application and exposes skin-aware color and drawable
 * lookups. initSkinManager must run first, usually once from the Application. It stores the
 * context that getSkinColor and getSkinDrawable read, and it registers the view inflaters that
 * apply skins as layouts inflate. The load and restore methods then switch the active skin through
 * the library's global manager.
 */
package com.tj.tjbase.skin;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

import com.tj.tjbase.customview.flycotab.inflater.SkinFlycoTabLayoutInflater;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * 描述 skin 换肤管理类
 */

public class SkinWrapper {

    /**
     * This is set only by initSkinManager. Before that call, the color and drawable lookups pass a
     * null context.
     */
    private Application mContext;

    private SkinWrapper() {

    }

    public static SkinWrapper getInstance() {
        return SkinWrapperSingle.skinWrapper;
    }

    /**
     * 初始化皮肤管理器
     */
    public void initSkinManager(Application context, SkinType skinType) {
        mContext = context;
        // Inflaters are added in this order, beginning with the custom AppCompat one. Status bar
        // and window background skinning are turned off, and the initial skin comes from assets
        // under the name given by skinType.
        SkinCompatManager.withoutActivity(context)           // 基础控件换肤初始化
                .addInflater(new CustomSkinAppCompatViewInflater())  // 自定义换肤初始化
                .addInflater(new SkinMaterialViewInflater())         // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())       // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())              // CardView 控件换肤初始化
                .addInflater(new SkinFlycoTabLayoutInflater())
                .setSkinStatusBarColorEnable(false)                  // 关闭状态栏换肤，默认打开[可选]
                .setSkinWindowBackgroundEnable(false)                // 关闭windowBackground换肤，默认打开[可选]
                .loadSkin(skinType.getSkinName(), SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);

        /**
         * 开启矢量图片资源兼容支持
         */
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Loads the blue skin from assets with no load listener, so the caller is not told whether the
     * load succeeded or failed.
     */
    public void loadBlueSkin() {
        SkinCompatManager.getInstance().loadSkin(SkinType.SKIN_BLUE.getSkinName(), null, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * Resolves colorId against the active skin's resources, so the value changes after a skin
     * switch.
     */
    public int getSkinColor(int colorId) {
        return SkinCompatResources.getColor(mContext, colorId);
    }

    public Drawable getSkinDrawable(int drawableId) {
        return SkinCompatResources.getDrawable(mContext, drawableId);
    }

    public void restoreDefault() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

    /**
     * Created eagerly when this nested class loads, which happens on the first getInstance call.
     */
    private static class SkinWrapperSingle {
        private static SkinWrapper skinWrapper = new SkinWrapper();
    }
}
