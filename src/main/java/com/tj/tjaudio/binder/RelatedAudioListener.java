/*
 * Callback through which RelatedAudioBinder reports which row was tapped.
 */
package com.tj.tjaudio.binder;

import com.tj.tjaudio.bean.AudioDetailRelatedBean;

/**
 * 音频栏目列表的行点击
 */
public interface RelatedAudioListener {
    void onClickRelatedAudioListener(AudioDetailRelatedBean detailRelatedBean);
}
