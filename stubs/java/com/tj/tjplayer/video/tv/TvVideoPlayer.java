// Stand-in for the maker's tjplayer module (absent from the tree): the TV/live channel player, the
// GSY stand-in's player set up from a LiveVideoModel, with a settable listener on its centre start button.
package com.tj.tjplayer.video.tv;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;

public class TvVideoPlayer extends BaseVideoPlayer {

    public TvVideoPlayer(Context context) {
        super(context);
    }

    public TvVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(LiveVideoModel model, boolean cacheWithPlay) {
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    public void centerStartListener(OnClickListener listener) {
        mStartButton.setOnClickListener(listener);
    }
}
