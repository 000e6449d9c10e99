// Stand-in for the maker's basesharelibrary (absent from the tree): sets Umeng (the Umeng stand-in)
// up with the app's keys.
package com.tj.basesharelibrary;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmUtils {

    private static final UmUtils instance = new UmUtils();

    public static UmUtils getInstance() {
        return instance;
    }

    public void init(PlatformConfigInterface config) {
        UMConfigure.init(config.getContext(), config.getUMAppKey(), "umeng", UMConfigure.DEVICE_TYPE_PHONE, config.getUMPushSecret());
        PlatformConfig.setWeixin(config.getWXId(), config.getWXSecret());
        PlatformConfig.setQQZone(config.getQQId(), config.getQQKey());
        PlatformConfig.setSinaWeibo(config.getSinaKey(), config.getSinaSecret(), config.getSinaCallbackUrl());
    }
}
