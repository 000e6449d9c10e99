/*
 * String emptiness checks and lenient int parsing.
 */
package com.tj.tjbase.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        // A whitespace-only string counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 转为 int，空或不是整数时为 0
     */
    public static int string2int(String str) {
        if (isEmpty(str)) return 0;
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or a value out of
            // int range gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
