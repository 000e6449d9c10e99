/*
 * Gson-filled video entry with no accessors.
 */
package com.tj.tjhuodong.bean;

/**
 * 参赛作品的一段视频
 */
public class VidObj {
    private String url;
    private String coverUrl;
}
