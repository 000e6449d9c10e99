package com.tj.tjvideo.binders;

/**
 * 电视首页“精选栏目”标题行
 */
public class FineColumnSectionBean {
}
