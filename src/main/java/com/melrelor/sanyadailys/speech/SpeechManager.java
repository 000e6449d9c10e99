package com.melrelor.sanyadailys.speech;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 朗读（讯飞语音合成）。voice：1 男声、0 女声，-1 默认女声；speed：朗读速度档位（3/5/7/10），-1 默认 5。
 */
public class SpeechManager {
    private static SpeechManager instance;
    private SpeechSynthesizer synthesizer;
    private SynthesizerListener listener;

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

    /** 播报事件交给页面的监听（MTtsLisenterSpeechUtility 转给页面） */
    public void setListener(SynthesizerListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
