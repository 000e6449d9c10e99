// Stand-in for the maker's tjplayer module (absent from the tree): a live stream a TvVideoPlayer plays.
package com.tj.tjplayer.video.live;

public class LiveVideoModel {

    private final String title;
    private final String url;
    private final String imageUrl;

    public LiveVideoModel(String title, String url, String imageUrl) {
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
