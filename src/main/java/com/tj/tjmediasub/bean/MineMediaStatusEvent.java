/*
 * Holds one shared string key for notifications that the user's own media state changed.
 */
package com.tj.tjmediasub.bean;

public class MineMediaStatusEvent {

    public static String REFRESH_MINE_MEDIA_STATE="tjmedia_mine_media_state_changed";

}
