package com.melrelor.sanyadailys.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间关联的一场直播
 */
public class BindLiveBean implements Serializable {
}
