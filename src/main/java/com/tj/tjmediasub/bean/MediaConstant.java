/*
 * Two groups of integer codes, for the home tabs and for the channel mode; both groups use 1 and
 * 2, so a value only means something within its own group.
 */
package com.tj.tjmediasub.bean;

public class MediaConstant {

    //推荐list
    public static final int ColunmMedia_New = 1;
    //我的关注list
    public static final int ColunmMedia_SubMy = 2;
    //我的媒体号list
    public static final int ColumnMedia_MineMedia = 3;

    //频道设置推荐
    public static final int Media_Recommend = 1;
    //频道设置我的关注
    public static final int Media_SubscribeFreChannel = 2;

}
