/*
 * Loads Typefaces by name and caches them in a static map, so each name is resolved once per
 * process. The file in assets/fonts/ is tried first. If loading it throws, a system family of that
 * name is created instead. Both results are cached.
 */
package com.tj.tjbase.font;

import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理：先找 assets/fonts/ 下同名字体文件，没有则按系统字体族名创建。
 */
public class FontsManage {
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * synchronized guards the shared HashMap against concurrent callers. A second call with the
     * same name returns the cached Typeface without touching assets.
     */
    public static synchronized Typeface getFont(String fontName) {
        Typeface typeface = fonts.get(fontName);
        if (typeface != null) return typeface;
        try {
            typeface = Typeface.createFromAsset(TJBase.getInstance().getContext().getAssets(), "fonts/" + fontName);
        } catch (Exception e) {
            typeface = Typeface.create(fontName, Typeface.NORMAL);
        }
        fonts.put(fontName, typeface);
        return typeface;
    }
}
