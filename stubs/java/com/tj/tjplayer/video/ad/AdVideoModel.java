// Stand-in for the maker's tjplayer module (absent from the tree): the video an AdVideoPlayer plays.
package com.tj.tjplayer.video.ad;

public class AdVideoModel {

    private final String title;
    private final String url;
    private final String picUrl;

    public AdVideoModel(String title, String url, String picUrl) {
        this.title = title;
        this.url = url;
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
