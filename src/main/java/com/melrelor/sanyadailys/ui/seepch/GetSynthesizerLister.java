/*
 * Callback for speech synthesis: begin, pause and resume, buffering and speaking progress with
 * text positions, raw engine events, and completion, where a null SpeechError means playback
 * finished normally.
 */
package com.melrelor.sanyadailys.ui.seepch;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;

public interface GetSynthesizerLister {

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();


    void onBufferProgress(int percent, int beginPos, int endPos, String info);


    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onEvent(int eventType, int arg1, int arg2, Bundle bundle);


    /**
     * @param error   错误信息
     *                null 播放完成
     */
    void onCompleted(SpeechError error);

}
