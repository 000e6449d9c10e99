/*
 * For example, VIDEO is stored as 1 and AUDIO as 6, so new values go last.
 */
package com.tj.tjbase.bean;

/**
 * 历史/收藏的栏目分类。ordinal() 即本地记录里的分类 id，顺序不可调整。
 */
public enum TypeColumn {
    NEWS,
    VIDEO,
    LIVE,
    GALLERY,
    GROUPBUY,
    SELLER,
    AUDIO
}
