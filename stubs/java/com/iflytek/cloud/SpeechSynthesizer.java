// Stand-in for iFlytek MSC's SpeechSynthesizer. No audio is made: speaking a text walks through it
// at a pace set by the "speed" parameter (0-100, default 50: about 5 characters a second), reporting
// begin, buffering, progress, pause/resume and completion to the listener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int STEP_CHARS = 10;

    private static SpeechSynthesizer sSynthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int position;
    private boolean speaking;
    private boolean paused;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!speaking || paused) return;
            int begin = position;
            position = Math.min(text.length(), position + STEP_CHARS);
            int percent = text.length() == 0 ? 100 : position * 100 / text.length();
            listener.onSpeakProgress(percent, begin, position);
            if (position >= text.length()) {
                speaking = false;
                listener.onCompleted(null);
            } else {
                handler.postDelayed(this, stepDelay());
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        // Every call returns one shared instance, whatever the context, and init always reports
        // success on a later main-thread pass. In MSC, the InitListener can also receive a failure
        // code.
        if (sSynthesizer == null) sSynthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            sSynthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return sSynthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return sSynthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    private long stepDelay() {
        int speed = 50;
        try {
            speed = Integer.parseInt(params.get(SpeechConstant.SPEED));
        } catch (NumberFormatException ignored) {
            // not set or not a number: the default speed
        }
        // Progress here is timed rather than tied to audio as in MSC. One 10-character step waits
        // 2000 ms at speed 50 and 1000 ms at speed 100. At speed 0 the divisor is raised to 1, so
        // a step waits 100000 ms. A missing or non-numeric speed counts as 50.
        return STEP_CHARS * 200L * 50 / Math.max(1, speed);
    }

    /** Starts speaking the text, stopping any text being spoken; returns ErrorCode.SUCCESS. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.text = text == null ? "" : text;
        this.listener = listener;
        position = 0;
        speaking = true;
        paused = false;
        listener.onSpeakBegin();
        listener.onBufferProgress(100, 0, this.text.length(), null);
        handler.postDelayed(step, stepDelay());
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (!speaking || paused) return;
        paused = true;
        handler.removeCallbacks(step);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (!speaking || !paused) return;
        paused = false;
        listener.onSpeakResumed();
        handler.postDelayed(step, stepDelay());
    }

    /** Ends speaking at once; the listener is not called. */
    public void stopSpeaking() {
        speaking = false;
        paused = false;
        handler.removeCallbacks(step);
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        sSynthesizer = null;
        return true;
    }
}
