/*
 * Shows one live audio channel with a play cover, a play/pause control bar, a share button and a
 * three-column grid of essence columns. On setup it starts two request paths: the channel listing
 * followed by channel detail, and the essence grid. The detail call fills audioId, channelInfoName
 * and streamURL, and the cover click needs all three before it builds a one-item StarrySky
 * playlist. Songs started here are tagged with the class's simple name, so onResume can tell
 * whether the player's current song belongs to this screen. The fragment listens to the player
 * while visible, switching between cover and control-bar layouts, and onPause brings back the
 * floating window and drops the listener.
 */
package com.tj.tjaudio;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.ChannelInfoBean;
import com.tj.tjaudio.bean.ChannelInfoStreamListBean;
import com.tj.tjaudio.bean.FineColumnItemBean;
import com.tj.tjaudio.bean.FineColumnSectionBean;
import com.tj.tjaudio.bean.ListChannelAudioListBean;
import com.tj.tjaudio.binder.FineColumnItemBinder;
import com.tj.tjaudio.binder.FineColumnSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Player callbacks reach the OnPlayerEventListener methods below only while the fragment is
 * registered, that is from a cover click or a matching onResume until the next onPause.
 */
public class AudioFragment extends JBaseFragment implements OnPlayerEventListener {

    private RecyclerView rvList;
    private ImageView ivCoverStart;
    private ImageView audioCover;
    private TextView tvBroadTitle;
    private ImageView ivShare;

    private String imageUrl = "";
    /**
     * Starts empty, is filled first by the listing call and then overwritten by the detail call;
     * the cover click refuses to play while it is empty.
     */
    private String channelInfoName = "";
    /**
     * Null until channel detail succeeds, so TextUtils.isEmpty blocks playback before then.
     */
    private String audioId;
    /**
     * Chosen from the detail's stream list: the first entry flagged default, otherwise the first
     * entry.
     */
    private String streamURL = "";
    private ConstraintLayout clControl;
    private ImageView ivControlStart;
    /**
     * Last parsed channel detail; the share dialog is shown only when this is non-null.
     */
    private ChannelInfoBean channelInfo;
    private DialogShare dialogShare;

    private BaseBinderAdapter mAdapter;
    /**
     * Grid backing list: a section header at index 0 followed by essence items; the span lookup
     * reads it by adapter position.
     */
    private List<Object> mData;

    protected boolean isCreated = false;

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_fragment;
    }

    /**
     * Hides the floating mini player while this screen is shown, and listens again only when the
     * current song carries the tag set by the cover click, so songs from other screens leave the
     * fragment unregistered.
     */
    @Override
    public void onResume() {
        super.onResume();
        FloatAudioManager3.getInstance().hideFloat(getActivity());

        SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo != null){
            Object objectValue = nowPlayingSongInfo.getObjectValue();
            if (objectValue != null) {

                if (objectValue instanceof String) {
                    String value = (String) objectValue;
                    if (value.equals(AudioFragment.class.getSimpleName())) {
                        StarrySky.Companion.with().addPlayerEventListener(this);
                        // Sets the playing layout at once when the tagged song is already running
                        // on return.
                        if (StarrySky.Companion.with().isPlaying()) {
                            audioPlayStatus();
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of onResume: shows the floating player, resets to the cover layout and unregisters,
     * so player callbacks stop updating these views while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        FloatAudioManager3.getInstance().showFloat(getActivity());

        audioStopStatus();

        StarrySky.Companion.with().removePlayerEventListener(this);
    }

    /**
     * Views are bound before initEvent and initRv attach listeners and the layout manager, and the
     * adapter is created before initRv registers binders on it; the network requests start last.
     */
    @Override
    protected void initEventAndData() {
        rvList = findViewById(R.id.rv_list);
        ivCoverStart = findViewById(R.id.iv_cover_start);
        audioCover = findViewById(R.id.audio_cover);
        clControl = findViewById(R.id.cl_control);
        ivControlStart = findViewById(R.id.iv_control_start);
        tvBroadTitle = findViewById(R.id.tv_broad_title);
        ivShare = findViewById(R.id.iv_broad_share);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });

        mAdapter = new BaseBinderAdapter();

        initEvent();
        initRv();

        getListChannel();
        loadData();
    }

    private void initAudioPlayerListener() {

        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {

                Log.e("ZML","ErrorCode==>"+playbackStage.getErrorCode()+"  ErrorMessage==> "+playbackStage.getErrorMessage());

                switch (playbackStage.getStage()){
                    case PlaybackStage.START:
                        //开始
                        audioPlayStatus();
                        break;
                    case PlaybackStage.PAUSE:
                        //暂停
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;
                    case PlaybackStage.STOP:
                        //停止
                        audioStopStatus();
                        break;
                    case PlaybackStage.COMPLETION:
                        //完成
                        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        break;
                    case PlaybackStage.ERROR:
                        //失败
                        StarrySky.Companion.with().stopMusic();
                        break;
                }
            }
        });

    }

    /**
     * Requests the channel listing with argument 2, the same value the detail and essence calls
     * pass, and uses only the first entry for the image and the title text.
     */
    private void getListChannel() {
        try {
            AudioApi.listChannel(2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<ListChannelAudioListBean> audioList = AudioParse.listChannel(result).getAudioList();
                    // A null or empty list returns early, yet onFinished still triggers the detail
                    // request.
                    if (audioList == null || audioList.size() <= 0){
                        return;
                    }
                    ListChannelAudioListBean audioListBean = audioList.get(0);
                    if (audioListBean != null) {
                        imageUrl = audioListBean.getImageUrl();
                        channelInfoName = audioListBean.getName();
                        if (!TextUtils.isEmpty(channelInfoName)) {
                            // Guards against a callback arriving while the title view is unset.
                            if (tvBroadTitle != null) {
                                tvBroadTitle.setText(channelInfoName);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                // xUtils calls onFinished after success, error or cancel, so the detail request
                // follows the listing whatever its result.
                @Override
                public void onFinished() {
                    getLiveDetail();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Fetches channel detail and fills the three playback fields; on error or a null parse they
     * keep their previous values, so before any success the cover click keeps doing nothing.
     */
    private void getLiveDetail() {
        try {
            AudioApi.getChannelInfo(2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    channelInfo = AudioParse.getChannelInfo(result);
                    if (channelInfo == null){
                        return;
                    }
                    // String.valueOf turns the numeric channel id into the song id string the
                    // player uses.
                    audioId = String.valueOf(channelInfo.getId());
                    channelInfoName = channelInfo.getName();

                    List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
                    if (streamList != null && streamList.size() > 0) {
                        // Holds the flag of the last entry examined. For streams [A false, B true,
                        // C true] the loop stops at B and takes its URL; for [A false, B false] it
                        // ends false and the fallback below takes A.
                        boolean isdefault = false;
                        for (int i = 0; i < streamList.size(); i++) {
                            ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(i);
                            isdefault = channelInfoStreamListBean.isIsdefault();
                            if (isdefault) {
                                streamURL = channelInfoStreamListBean.getStreamURL();
                                break;
                            }
                        }

                        if (!isdefault) {
                            ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(0);
                            streamURL = channelInfoStreamListBean.getStreamURL();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initEvent() {
        ivCoverStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until channel detail has loaded at least one of these is empty and the click is
                // ignored.
                if (TextUtils.isEmpty(audioId) || TextUtils.isEmpty(streamURL) || TextUtils.isEmpty(channelInfoName)) {
                    return;
                }



                // Registers before starting playback so the start callback reaches
                // audioPlayStatus.
                StarrySky.Companion.with().addPlayerEventListener(AudioFragment.this);

                List<SongInfo> infos = new ArrayList<>();
                SongInfo songInfo = new SongInfo();
                songInfo.setSongId(audioId);
                songInfo.setSongUrl(streamURL);
                songInfo.setSongName(channelInfoName);
                // Tag that onResume compares against to recognise this screen's song.
                songInfo.setObjectValue(AudioFragment.class.getSimpleName());
                infos.add(songInfo);

                // Replaces the whole play queue with the single live stream, so index 0 is that
                // stream.
                StarrySky.Companion.with().updatePlayList(infos);
                StarrySky.Companion.with().playMusicByIndex(0);
            }
        });

        ivControlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the player for its current state instead of tracking it here; restoreMusic
                // resumes the paused song.
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });

    }

    /**
     * Sets up a three-column grid where the section header spans a full row and each essence item
     * takes one column.
     */
    private void initRv() {
        mAdapter.addItemBinder(FineColumnItemBean.class, new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class, new FineColumnSectionBinder());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                //这里返回你想一行显示多少个item
                int spanSize = 1;
                // Before data arrives every position takes one span.
                if (mData == null || mData.size() <= 0) {
                    return spanSize;
                }

                // Example: mData = [section, a, b, c, d] gives spans 3, 1, 1, 1, 1, so the header
                // fills row one and the items fill rows of three.
                Object item = mData.get(position);
                if (item instanceof FineColumnSectionBean) {
                    spanSize = 3;
                }
                return spanSize;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(mAdapter);

    }

    /**
     * Builds the grid list with one empty section header first, then on success appends the parsed
     * essence items and hands the whole list to the adapter.
     */
    private void loadData() {
        mData = new ArrayList<>();
        FineColumnSectionBean sectionBean = new FineColumnSectionBean();
        mData.add(sectionBean);

        AudioApi.getEssenceChannel(2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    // A JSONException from either parse step skips setList, leaving the adapter
                    // without data.
                    BaseJsonParser.filterData(result);
                    List<FineColumnItemBean> essenceChannel = AudioParse.getEssenceChannel(result);

                    mData.addAll(essenceChannel);

                    mAdapter.setList(mData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Playing layout: hides the cover button, shows the control bar and sets the pause icon; the
     * null check covers calls arriving before the views are bound.
     */
    private void audioPlayStatus(){
        if (ivCoverStart == null || clControl == null || ivControlStart == null){
            return;
        }
        ivCoverStart.setVisibility(View.GONE);
        clControl.setVisibility(View.VISIBLE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
    }

    /**
     * Idle layout, the reverse of audioPlayStatus: cover button visible, control bar gone, play
     * icon restored.
     */
    private void audioStopStatus(){
        if (ivCoverStart == null || clControl == null || ivControlStart == null){
            return;
        }

        ivCoverStart.setVisibility(View.VISIBLE);
        clControl.setVisibility(View.GONE);
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onPlayerStart() {
        audioPlayStatus();
    }

    /**
     * Pause and completion only swap the icon to play; the control bar stays visible so the user
     * can resume from it.
     */
    @Override
    public void onPlayerPause() {
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onPlayerStop() {
        audioStopStatus();
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        ivControlStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
    }

    @Override
    public void onBuffering() {

    }

    /**
     * Any player error stops playback.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        StarrySky.Companion.with().stopMusic();
    }

    /**
     * Builds the share dialog once with four targets and reuses it afterwards; it is shown only
     * after channel detail has loaded, using the channel name and share URL with empty second and
     * third arguments.
     */
    private void initShare() {
        if (dialogShare == null) {
            List<ShareEnum> shareBeanList = new ArrayList<>();
            shareBeanList.add(ShareEnum.QQ);
            shareBeanList.add(ShareEnum.WECHAT);
            shareBeanList.add(ShareEnum.WECHAT_CIRCLE);
            shareBeanList.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getActivity(), shareBeanList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }

        if (channelInfo != null) {
            dialogShare.showDialog(channelInfo.getName(), "", "", channelInfo.getShareUlr());
        }

    }

    /**
     * Passes activity results to the share dialog so a share flow that returns through an activity
     * result can finish; nothing happens if sharing was never opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

    }
}
