/*
 * Immutable count for the header row, rendered by VideoTotalStageBinder as 共N期.
 */
package com.tj.tjvideo.bean;

/**
 * 相关视频列表上方的“共 N 期”
 */
public class VideoTotalStageBean {

    private final int total;

    public VideoTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
