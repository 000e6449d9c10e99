/*
 * Connects one screen to the shared SpeechManager. The constructor registers an internal
 * SynthesizerListener for the given context, and that listener passes every synthesis callback
 * unchanged to the GetSynthesizerLister. Because events start flowing once the object exists, it
 * must be built before speech begins. stopSpeaking halts playback and then sets this context's
 * listener to null.
 */
package com.melrelor.sanyadailys.ui.seepch;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.melrelor.sanyadailys.speech.SpeechManager;

/**
 * 讯飞语音合成的封装：SpeechManager 为该页面（context）朗读时的播报事件转给 GetSynthesizerLister
 */
public class MTtsLisenterSpeechUtility {

    private final Context mContext;
    private final GetSynthesizerLister mLister;

    /** 播报事件原样转给页面的监听 */
    final SynthesizerListener mTtsListener = new SynthesizerListener() {
        // Every callback hands its arguments straight to the page listener with no filtering or
        // thread change, so the page code runs on whatever thread SpeechManager uses.
        @Override
        public void onSpeakBegin() {
            mLister.onSpeakBegin();
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            mLister.onBufferProgress(percent, beginPos, endPos, info);
        }

        @Override
        public void onSpeakPaused() {
            mLister.onSpeakPaused();
        }

        @Override
        public void onSpeakResumed() {
            mLister.onSpeakResumed();
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            mLister.onSpeakProgress(percent, beginPos, endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            mLister.onCompleted(error);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            mLister.onEvent(eventType, arg1, arg2, obj);
        }
    };

    public MTtsLisenterSpeechUtility(Context context, GetSynthesizerLister lister) {
        mContext = context;
        mLister = lister;
        SpeechManager.getInstance().setListener(context, mTtsListener);
    }

    public void stopSpeaking() {
        SpeechManager.getInstance().stop();
        SpeechManager.getInstance().setListener(mContext, null);
    }
}
