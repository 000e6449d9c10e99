// Stand-in for StarrySky's SongInfo: one entry of the play list.
package com.lzx.starrysky.provider;

/**
 * Keeps only id, URL, name, cover and one extra object; the four strings start empty, not null.
 */
public class SongInfo {

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private Object objectValue;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public void setObjectValue(Object objectValue) {
        this.objectValue = objectValue;
    }
}
