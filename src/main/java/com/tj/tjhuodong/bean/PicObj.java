/*
 * Gson-filled image entry; width and height stay 0 when the server omits them.
 */
package com.tj.tjhuodong.bean;

/**
 * 参赛作品的一张图片（宽高用于瀑布流按比例显示）
 */
public class PicObj {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
