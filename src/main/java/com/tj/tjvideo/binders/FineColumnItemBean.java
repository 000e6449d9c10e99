package com.tj.tjvideo.binders;

/**
 * 电视首页“精选栏目”里的一个栏目
 */
public class FineColumnItemBean extends FineByColumnIdBean {
}
