// Stand-in for the maker's tjplayer module (absent from the tree): BaseVideoPlayer, the app's common
// video player, here the GSYVideoPlayer stand-in's StandardGSYVideoPlayer with no additions.
package com.tj.tjplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class BaseVideoPlayer extends StandardGSYVideoPlayer {

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
