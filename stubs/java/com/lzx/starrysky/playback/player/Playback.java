// Stand-in for StarrySky's Playback: the engine that actually plays a song. The player control
// drives it and it reports the end of a song or an error through its Callback.
package com.lzx.starrysky.playback.player;

import com.lzx.starrysky.provider.SongInfo;

public interface Playback {

    /** Starts the song from its beginning. */
    void play(SongInfo songInfo);

    void pause();

    /** Continues a paused song. */
    void resume();

    void stop();

    void setCallback(Callback callback);

    interface Callback {
        void onPlaybackCompletion();

        void onPlaybackError(int errorCode, String errorMessage);
    }
}
