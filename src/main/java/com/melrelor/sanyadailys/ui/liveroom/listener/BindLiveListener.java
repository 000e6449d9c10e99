/*
 * Callback interface that reports which live-room item, carried as a BindLiveBean, was clicked for
 * binding.
 */
package com.melrelor.sanyadailys.ui.liveroom.listener;

import com.melrelor.sanyadailys.ui.liveroom.bean.BindLiveBean;

public interface BindLiveListener {

    // 绑定直播间
    void onClickItemBindLiveListener(BindLiveBean listBean);
}
