/*
 * Hashes strings with MD5 over their UTF-8 bytes and reverses strings.
 */
package com.tj.tjbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 工具
 */
public class StrMd5 {

    /** 32 位小写十六进制 MD5 */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the signed byte to 0..255, so a negative byte still prints as
                // two hex digits; for example, -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null str, yields an empty string.
            return "";
        }
    }

    /** 字符串倒序 */
    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }
}
