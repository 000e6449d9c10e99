/*
 * Immutable count for the total-episodes row, rendered by AudioTotalStageBinder.
 */
package com.tj.tjaudio.bean;

/**
 * 音频栏目列表里的“共 N 期”行
 */
public class AudioTotalStageBean {
    private int total;

    public AudioTotalStageBean(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
