/*
 * Wraps one LocationClient set up for a single high-accuracy fix in bd09ll coordinates with
 * address details. Callers register a listener and call start. They receive each result through
 * that listener, and finish with stop and unregister.
 */
package com.melrelor.sanyadailys.ui.rentbike.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：一次定位（不连续扫描），百度经纬度坐标，带地址（城市、国家）
 */
public class MyLocationService {

    private LocationClient client;

    public MyLocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix per request rather than periodic updates, which is why
        // start re-requests on a running client instead of waiting for repeats.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /** 已在定位时重新请求一次 */
    public void start() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
