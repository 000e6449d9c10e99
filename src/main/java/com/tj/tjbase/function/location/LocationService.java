/*
 * Wraps a single Baidu LocationClient set up for bd09ll coordinates with address details. One
 * inner listener is registered once and forwards each result to whichever listener the last
 * requestLocation call set. A new request therefore replaces the previous receiver, and stop drops
 * it.
 */
package com.tj.tjbase.function.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务（百度定位）：单例；requestLocation 把定位结果交给调用方的监听。
 */
public class LocationService {
    private static LocationService instance;

    private final LocationClient client;
    private BDLocationListener requestListener;

    private final BDLocationListener innerListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Copied once so the null check and the call use the same listener even if stop clears
            // the field in between.
            BDLocationListener listener = requestListener;
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }
    };

    private LocationService(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);// 需要城市等地址信息
        client.setLocOption(option);
        client.registerLocationListener(innerListener);
    }

    /**
     * Synchronized so concurrent first callers share one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized LocationService init(Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        }
        return instance;
    }

    public static LocationService getInstance(Context context) {
        return init(context);
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        requestListener = null;
        client.stop();
    }

    /**
     * 定位一次，结果回调给 listener（替换之前的监听）
     */
    public void requestLocation(BDLocationListener listener) {
        // Set before the client starts, so the first result already reaches this listener.
        requestListener = listener;
        if (!client.isStarted()) {
            client.start();
        }
        client.requestLocation();
    }
}
