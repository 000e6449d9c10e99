package com.tj.tjmediasub.bean;

/**
 * 我订阅的一个媒体号
 */
public class MediaFollowSubBean extends MediaSelfFreChannelBean {
}
