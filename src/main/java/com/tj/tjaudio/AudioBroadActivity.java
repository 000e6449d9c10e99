/*
 * Plays one audio item on its own screen. The BaseContent from the intent supplies a contentId;
 * the item's details are requested by that id, and once the result parses, the screen fills in
 * title, info and cover. It then replaces the StarrySky playlist with that single song and starts
 * it. The activity registers as a player event listener before the request and unregisters in
 * onDestroy. Start, pause, stop, completion and error events all go to updateStateView, which
 * keeps the rotating cover and the play/pause icons in step with the player.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjaudio.bean.AudioContentBean;
import com.tj.tjaudio.customview.AudioRotationView;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 一期音频的播放页：取详情得到播放地址后用 StarrySky 播放，旋转封面，播放 / 暂停
 */
public class AudioBroadActivity extends JBaseActivity implements OnPlayerEventListener {
    /**
     * Protected so that AudioDetailStandardActivity can put the content under the same key that
     * this class reads back.
     */
    protected static final String EXTRA_CONTENT = "content";

    private AudioRotationView mAudioRotationView;
    private TextView mTextTitle;
    private TextView mTextInfo;
    private View mImgPlayPause;
    private View mImgPlayStart;
    /**
     * Records whether the cover loop is running, so that startOrStopLoop is called only when the
     * playing state really changes.
     */
    private boolean rotating;

    public static void launchAudioBroadDetail(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioBroadActivity.class);
        intent.putExtra(EXTRA_CONTENT, baseContent);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_broad;
    }

    /**
     * 播放页有自己的播放控制，不显示悬浮播放器（进入时它还是上一首）
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        BaseContent content = (BaseContent) getIntent().getSerializableExtra(EXTRA_CONTENT);
        WrapToolbar wrapToolbar = findViewById(R.id.wt_toolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mAudioRotationView = findViewById(R.id.audio_broadcast_cover);
        mTextTitle = findViewById(R.id.audio_broadcast_title);
        mTextInfo = findViewById(R.id.tv_audio_info);
        mImgPlayPause = findViewById(R.id.audio_broadcast_play_pause);
        mImgPlayStart = findViewById(R.id.audio_broadcast_play_start);
        // A single button toggles playback: if the player reports playing it pauses, otherwise
        // restoreMusic is called.
        findViewById(R.id.audio_broadcast_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
        // Registered before the request so that the start event caused by play() reaches this
        // screen.
        StarrySky.Companion.with().addPlayerEventListener(this);
        AudioApi.getAudioContentById(content.getContentId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                AudioContentBean audio = AudioParse.getAudioContent(result);
                // A null bean means parsing failed; the screen keeps its empty layout and nothing
                // is played.
                if (audio != null) {
                    play(audio);
                }
            }
        });
    }

    private void play(AudioContentBean audio) {
        mTextTitle.setText(audio.getTitle());
        // Joins duration, a spaced middle dot and the count; for example, duration "05:30" and
        // playCount 12 give "05:30  ·  12次播放".
        mTextInfo.setText(audio.getDuration() + "  ·  " + audio.getPlayCount() + "次播放");
        mAudioRotationView.setPlayCoverUrl(audio.getImgUrl());
        List<SongInfo> infos = new ArrayList<>();
        SongInfo songInfo = new SongInfo();
        songInfo.setSongId(String.valueOf(audio.getContentId()));
        songInfo.setSongUrl(audio.getPlayUrl());
        songInfo.setSongName(audio.getTitle());
        songInfo.setSongCover(audio.getImgUrl());
        // Tags the song with the literal class name "AudioBroadActivity", even when the running
        // screen is the subclass AudioDetailStandardActivity.
        songInfo.setObjectValue(AudioBroadActivity.class.getSimpleName());
        infos.add(songInfo);
        // The playlist is replaced by a one-item list, so index 0 in the next call is always this
        // song.
        StarrySky.Companion.with().updatePlayList(infos);
        StarrySky.Companion.with().playMusicByIndex(0);
    }

    private void updateStateView(boolean isPlaying) {
        // Example: two onPlayerStart events in a row toggle the loop once, and a following
        // onPlayerPause toggles it back once.
        if (isPlaying != rotating) {
            rotating = isPlaying;
            mAudioRotationView.startOrStopLoop();
        }
        // The icons are set on every call, even when the rotation state is unchanged.
        mImgPlayStart.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        mImgPlayPause.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerStart() {
        updateStateView(true);
    }

    @Override
    public void onPlayerPause() {
        updateStateView(false);
    }

    @Override
    public void onPlayerStop() {
        updateStateView(false);
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        updateStateView(false);
    }

    @Override
    public void onBuffering() {

    }

    /**
     * An error resets the view like a pause, so the cover stops and the start icon shows again.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        updateStateView(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so that no player event reaches the cover view while it is being
        // released.
        StarrySky.Companion.with().removePlayerEventListener(this);
        mAudioRotationView.release();
        super.onDestroy();
    }
}
