// Stand-in for StarrySky's PlaybackStage: a play-state change (START, PAUSE, STOP, COMPLETION, ERROR)
// with its song and, for ERROR, the error.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

/**
 * Immutable: every field is set once in the constructor and has no setter.
 */
public class PlaybackStage {

    public static final String NONE = "NONE";
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final SongInfo songInfo;
    private final int errorCode;
    private final String errorMessage;

    public PlaybackStage(String stage, SongInfo songInfo, int errorCode, String errorMessage) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
