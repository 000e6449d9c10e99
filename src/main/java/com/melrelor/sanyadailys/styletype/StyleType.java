/*
 * Parses a template style code into a theme number. Trimmed digits such as "003" give 3; null or
 * non-numeric text falls back to THEME_DEFAULT.
 */
package com.melrelor.sanyadailys.styletype;

/**
 * 模板样式编号转主题编号："001" → 1，"002" → 2；空或非数字时为默认主题 1。
 */
public class StyleType {
    public static final int THEME_DEFAULT = 1;

    public static int typeTheme(String style) {
        if (style == null) return THEME_DEFAULT;
        try {
            return Integer.parseInt(style.trim());
        } catch (NumberFormatException e) {
            return THEME_DEFAULT;
        }
    }
}
