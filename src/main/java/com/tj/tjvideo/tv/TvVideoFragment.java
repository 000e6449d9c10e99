/*
 * Shows a live TV player above a three-column grid of channel items. Setup configures the player
 * and grid first, then starts two request chains. One chain lists channels, then fetches channel
 * info, then builds the player model from both results. The other chain fills the grid with items
 * after a full-width header. The callbacks write videoList and channelInfo, and initPlayerData
 * reads them. mData is both the adapter's list and the source the span lookup reads.
 */
package com.tj.tjvideo.tv;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;
import com.tj.tjvideo.R;
import com.tj.tjvideo.bean.ChannelInfoBean;
import com.tj.tjvideo.bean.ChannelInfoStreamListBean;
import com.tj.tjvideo.bean.ListChannelBean;
import com.tj.tjvideo.bean.ListChannelVideoListBean;
import com.tj.tjvideo.binders.FineColumnItemBean;
import com.tj.tjvideo.binders.FineColumnItemBinder;
import com.tj.tjvideo.binders.FineColumnSectionBean;
import com.tj.tjvideo.binders.FineColumnSectionBinder;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class TvVideoFragment extends JBaseFragment{


    private BaseBinderAdapter mAdapter;
    /**
     * The header section bean sits at index 0 and the parsed items follow it. The span lookup
     * indexes this list by adapter position, so it must hold the same elements, in the same order,
     * as the adapter.
     */
    private List<Object> mData;

    private TvVideoPlayer playerTv;
    private RecyclerView rvList;
    private List<ListChannelVideoListBean> videoList;
    private ChannelInfoBean channelInfo;

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback in the shared player manager while the fragment is not in the
        // foreground.
        GSYVideoManager.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the manager so no playback outlives the fragment.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initEventAndData() {
        rvList = findViewById(R.id.rv_list);
        playerTv = findViewById(R.id.player_live);
        mAdapter = new BaseBinderAdapter();


        // The player and grid are configured before the requests start, because the request
        // callbacks call setUp on playerTv and setList on mAdapter.
        initPlayer();
        initRv();
        getListChannel();
        loadData();
    }

    private void initRv() {
        mAdapter
                .addItemBinder(FineColumnItemBean.class,new FineColumnItemBinder())
                .addItemBinder(FineColumnSectionBean.class,new FineColumnSectionBinder());
        final GridLayoutManager manager = new GridLayoutManager(mContext,3);
        // The header takes all three columns and each item takes one. For example, [section, a, b,
        // c, d] lays out as a header row, then a, b, c, then d alone.
        mAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Before loadData sets mData, the lookup gives every position a span of 1.
                if (mData!=null&&mData.size()>0){
                    if (mData.get(position) instanceof FineColumnSectionBean){
                        return 3;
                    }
                }
                return 1;
            }
        });
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
    }

    private void loadData() {
        // A fresh list is made on each load, and the header is added first so it sits at position
        // 0.
        mData = new ArrayList<>();
        mData.add(new FineColumnSectionBean());
        VideoApi.getEssenceChannel(1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // If filterData or parsing throws a JSONException, setList is skipped and the
                    // adapter never receives the list.
                    BaseJsonParser.filterData(s);
                    List<FineColumnItemBean> listData = VideoParse.getEssenceChannel(s);
                    mData.addAll(listData);
                    mAdapter.setList(mData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures and cancellation are ignored, so the grid simply stays without items.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void getListChannel() {
       try {
           VideoApi.listChannel(1, new Callback.CommonCallback<String>() {
               @Override
               public void onSuccess(String s) {
                   ListChannelBean list = VideoParse.listChannel(s);
                   // Kept for initPlayerData, which only reads the first entry.
                   videoList = list.getVideoList();
               }

               @Override
               public void onError(Throwable throwable, boolean isOnCallback) {

               }

               @Override
               public void onCancelled(CancelledException e) {

               }

               // The channel-info request starts from onFinished, which xUtils calls after success
               // or failure. So the second step runs even when the list request failed and
               // videoList stays null.
               @Override
               public void onFinished() {
                   getLiveDetail();
               }
           });
       } catch (Throwable throwable) {
           throwable.printStackTrace();
       }
    }

    private void getLiveDetail() {
        try {
            VideoApi.getChannelInfo(1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    channelInfo = VideoParse.getChannelInfo(s);
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // The model is built only after both requests have finished, because it needs
                    // videoList and channelInfo together.
                    setModel();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    private void initPlayer() {
        // The cover image is shown over the player before playback starts.
        ImageView thumb= new ImageView(mContext);
        //设置imageview属性
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundResource(R.mipmap.bg_tv_small_screen);

        playerTv.setShowFullAnimation(false);
        playerTv.setAutoFullWithSize(true);
        //设置封面
        playerTv.setThumbImageView(thumb);
        // The back button is hidden on the embedded player.
        playerTv.getBackButton().setVisibility(View.GONE);
        //开始按钮
        playerTv.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerTv.startPlayLogic();
            }
        });
        // The stock fullscreen click is replaced with a call that opens fullscreen from this
        // fragment's context.
        playerTv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerTv.startWindowFullscreen(mContext, true, true);
            }
        });
    }

    private void setModel() {
        LiveVideoModel model = initPlayerData();
        // The model is null when either request left its data missing, and then the player is not
        // set up.
        if (playerTv!=null&&model!=null){
            playerTv.setUp(model,false);
        }
    }

    /**
     * The title comes from channelInfo, the cover from the first videoList entry, and the stream
     * from channelInfo's stream list. It returns null if videoList is empty or channelInfo is
     * null.
     */
    private LiveVideoModel initPlayerData() {
        if (videoList==null||videoList.size()==0){
            return null;
        }
        if (channelInfo==null){
            return null;
        }
        String title = channelInfo.getName();
        // Only the first listed channel supplies the cover image; if that entry is null, imageUrl
        // stays empty.
        ListChannelVideoListBean liveChannel = videoList.get(0);
        String imageUrl = "";
        if(liveChannel!=null){
            imageUrl = liveChannel.getImageUrl();
        }
        List<ChannelInfoStreamListBean> streamList = channelInfo.getStreamList();
        // Prefers the stream flagged as default. When none is flagged, the first stream in the
        // list is used; with no streams the URL stays empty.
        ChannelInfoStreamListBean defaultStream = getDefaultStream(streamList);
        String streamUrl = "";
        if (defaultStream!=null){
            streamUrl = defaultStream.getStreamURL();
        }else if (streamList!=null&&streamList.size()>0){
            streamUrl = streamList.get(0).getStreamURL();
        }
        return new LiveVideoModel(title,streamUrl,imageUrl);
    }

    /**
     * Returns the first stream flagged as default, scanning in list order. For example, [A,
     * B(default), C(default)] gives B, and a null or empty list gives null.
     */
    private ChannelInfoStreamListBean getDefaultStream(List<ChannelInfoStreamListBean> streamList) {
        ChannelInfoStreamListBean bean= null;
        if (streamList!=null&&streamList.size()>0){
            for (int  i=0;i<streamList.size();i++){
                ChannelInfoStreamListBean channelInfoStreamListBean = streamList.get(i);
                if (channelInfoStreamListBean.isIsdefault()){
                    bean = channelInfoStreamListBean;
                    break;
                }
            }
        }
        return bean;
    }
}
