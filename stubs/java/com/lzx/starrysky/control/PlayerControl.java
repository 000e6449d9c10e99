// Stand-in for StarrySky's player control: keeps the play list, the song playing and the play state,
// hands play/pause/stop to the configured Playback (if any), and tells the listeners and the
// playbackState() LiveData of every change.
package com.lzx.starrysky.control;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.playback.player.Playback;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayerControl implements Playback.Callback {

    private final Playback playback;
    private final List<SongInfo> playList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private final MutableLiveData<PlaybackStage> stageLiveData = new MutableLiveData<>();
    private SongInfo nowPlaying;
    private String stage = PlaybackStage.NONE;

    public PlayerControl(Playback playback) {
        this.playback = playback;
        if (playback != null) playback.setCallback(this);
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        playList.clear();
        playList.addAll(songInfos);
    }

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public SongInfo getNowPlayingSongInfo() {
        return nowPlaying;
    }

    public void playMusicByIndex(int index) {
        SongInfo song = playList.get(index);
        SongInfo previous = nowPlaying;
        nowPlaying = song;
        if (previous != song) {
            for (OnPlayerEventListener l : new ArrayList<>(listeners)) l.onMusicSwitch(song);
        }
        if (playback != null) playback.play(song);
        // START is reported as soon as play is requested, and onBuffering is never called.
        // StarrySky reports start and buffering from the player's actual state.
        setStage(PlaybackStage.START, 0, null);
    }

    public void pauseMusic() {
        if (!isPlaying()) return;
        if (playback != null) playback.pause();
        setStage(PlaybackStage.PAUSE, 0, null);
    }

    public void restoreMusic() {
        if (!isPaused()) return;
        if (playback != null) playback.resume();
        setStage(PlaybackStage.START, 0, null);
    }

    public void stopMusic() {
        if (nowPlaying == null) return;
        if (playback != null) playback.stop();
        setStage(PlaybackStage.STOP, 0, null);
    }

    public boolean isPlaying() {
        return PlaybackStage.START.equals(stage);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(stage);
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return stageLiveData;
    }

    @Override
    public void onPlaybackCompletion() {
        setStage(PlaybackStage.COMPLETION, 0, null);
    }

    @Override
    public void onPlaybackError(int errorCode, String errorMessage) {
        setStage(PlaybackStage.ERROR, errorCode, errorMessage);
    }

    private void setStage(String newStage, int errorCode, String errorMessage) {
        stage = newStage;
        for (OnPlayerEventListener l : new ArrayList<>(listeners)) {
            switch (newStage) {
                case PlaybackStage.START:
                    l.onPlayerStart();
                    break;
                case PlaybackStage.PAUSE:
                    l.onPlayerPause();
                    break;
                case PlaybackStage.STOP:
                    l.onPlayerStop();
                    break;
                case PlaybackStage.COMPLETION:
                    l.onPlayCompletion(nowPlaying);
                    break;
                case PlaybackStage.ERROR:
                    l.onError(errorCode, errorMessage);
                    break;
                default:
                    break;
            }
        }
        PlaybackStage playbackStage = new PlaybackStage(newStage, nowPlaying, errorCode, errorMessage);
        if (Looper.myLooper() == Looper.getMainLooper()) stageLiveData.setValue(playbackStage);
        else stageLiveData.postValue(playbackStage);
    }
}
