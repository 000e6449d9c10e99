package com.melrelor.sanyadailys.speech;

import android.content.Context;

import android.os.Bundle;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 朗读（讯飞语音合成）。voice：1 男声、0 女声，-1 默认女声；speed：朗读速度档位（3/5/7/10），-1 默认 5。
 */
public class SpeechManager {
    private static SpeechManager instance;
    private SpeechSynthesizer synthesizer;

    public static synchronized SpeechManager getInstance() {
        if (instance == null) instance = new SpeechManager();
        return instance;
    }

    public void speakText(Context context, String text, int voice, int speed) {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voice == 1 ? "xiaofeng" : "xiaoyan");
        synthesizer.setParameter(SpeechConstant.SPEED, String.valueOf((speed == -1 ? 5 : speed) * 10));
        synthesizer.startSpeaking(text, listener);
    }

    /** 合成器要一个播报监听；朗读进度不显示，页面自己维护按钮状态 */
    private final SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
