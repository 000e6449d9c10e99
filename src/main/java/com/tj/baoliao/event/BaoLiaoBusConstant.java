package com.tj.baoliao.event;

/**
 * 爆料模块的 LiveEventBus 事件名
 */
public class BaoLiaoBusConstant {
    /** 发布爆料成功后刷新“我的爆料” */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "refresh_mine_baoliao_list";
}
