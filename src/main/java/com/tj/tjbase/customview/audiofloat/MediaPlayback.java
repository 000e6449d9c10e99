/*
 * Acts as a StarrySky Playback engine backed by one Android MediaPlayer. Each play call releases
 * the previous player, builds a fresh one, and prepares the song URL asynchronously. Playback
 * starts in the prepared callback. Completion and errors go to the Callback held in mCallback,
 * which setCallback can replace at any time. stop only releases the player, and pause and resume
 * act on whatever player is current.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.lzx.starrysky.playback.player.Playback;
import com.lzx.starrysky.provider.SongInfo;

/**
 * 音频播放器的播放引擎：用系统 MediaPlayer 播放歌曲地址，播完或出错时回调
 */
public class MediaPlayback implements Playback {

    private Callback mCallback;
    private MediaPlayer mediaPlayer;

    /**
     * @param callback 播放结果回调，可为 null（之后由 setCallback 设置）
     */
    public MediaPlayback(Context context, Callback callback) {
        // The context argument is not stored. Only the callback is kept.
        this.mCallback = callback;
    }

    @Override
    public void play(SongInfo songInfo) {
        // Releasing first means only one MediaPlayer exists at a time. Switching songs frees the
        // old native player instead of leaving it playing.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // start is deferred to here because prepareAsync returns before the stream is
                // ready.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mCallback != null) mCallback.onPlaybackCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mCallback != null) mCallback.onPlaybackError(what, "播放出错：" + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener for it.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(songInfo.getSongUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource and prepareAsync failures, such as a bad URL, are reported with what =
            // -1. This keeps them apart from MediaPlayer's own error codes.
            if (mCallback != null) mCallback.onPlaybackError(-1, "无法播放：" + e.getMessage());
        }
    }

    @Override
    public void pause() {
        // Does nothing when no player exists or it is already paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    @Override
    public void resume() {
        // Calls start only when a player exists and is not already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) mediaPlayer.start();
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
