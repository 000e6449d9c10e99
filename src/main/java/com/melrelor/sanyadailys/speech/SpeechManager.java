/*
 * One shared text-to-speech controller wrapping a single iFlytek synthesizer, which is created
 * lazily on the first speakText call. Each speakText resets the voice and speed. Listeners
 * registered per Context receive the events of speech started from that same Context, and stop
 * halts whatever is playing.
 */
package com.melrelor.sanyadailys.speech;

import android.content.Context;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 朗读（讯飞语音合成）。voice：1 男声、0 女声，-1 默认女声；speed：朗读速度档位（3/5/7/10），-1 默认 5。
 */
public class SpeechManager {
    private static SpeechManager instance;
    private SpeechSynthesizer synthesizer;
    /**
     * Keyed by the Context object itself, so speakText finds a listener only when it is given the
     * same Context that was passed to setListener.
     */
    private final Map<Context, SynthesizerListener> listeners = new HashMap<>();

    public static synchronized SpeechManager getInstance() {
        if (instance == null) instance = new SpeechManager();
        return instance;
    }

    public void speakText(Context context, String text, int voice, int speed) {
        if (synthesizer == null) {
            // Built from the application context, so the synthesizer does not keep the first
            // calling page alive.
            synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
        // Any voice value other than 1, including 0 and -1, selects the second voice name.
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, voice == 1 ? "xiaofeng" : "xiaoyan");
        // The speed level is multiplied by ten: -1 becomes 5 and is sent as "50", and 10 is sent
        // as "100".
        synthesizer.setParameter(SpeechConstant.SPEED, String.valueOf((speed == -1 ? 5 : speed) * 10));
        // If this context has no registered listener, get returns null and speech starts without
        // one.
        synthesizer.startSpeaking(text, listeners.get(context));
    }

    /** 页面朗读的播报事件交给该页面的监听（MTtsLisenterSpeechUtility 转给页面）；null 时去掉 */
    public void setListener(Context context, SynthesizerListener listener) {
        if (listener == null) listeners.remove(context);
        else listeners.put(context, listener);
    }

    public void stop() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
        }
    }
}
