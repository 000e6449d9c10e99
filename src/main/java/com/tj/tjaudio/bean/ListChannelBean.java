/*
 * Wrapper for the listChannel response; when parsing fails, AudioParse.listChannel returns an
 * empty instance whose audioList is null.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 一类（电视 1、广播 2）下的频道列表
 */
public class ListChannelBean {
    private List<ListChannelAudioListBean> audioList;

    public List<ListChannelAudioListBean> getAudioList() {
        return audioList;
    }
}
