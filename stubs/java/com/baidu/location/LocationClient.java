// Stand-in for Baidu's location SDK LocationClient. There is no positioning here: the fix comes
// from the system properties location.lat, location.lng, location.city, location.country and
// location.countryCode (defaults 39.9042, 116.4074, 北京市, 中国, 0), delivered on the main thread
// after start(), after each requestLocation() and, with a scan span of 1000 ms or more, repeatedly.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = currentLocation();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) l.onReceiveLocation(location);
            if (started && option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("location.lat", "39.9042")));
        location.setLongitude(Double.parseDouble(System.getProperty("location.lng", "116.4074")));
        // The address is set even when setIsNeedAddress(false) was chosen; the SDK returns one
        // only when asked.
        location.setAddress(System.getProperty("location.country", "中国"),
                System.getProperty("location.countryCode", "0"),
                System.getProperty("location.city", "北京市"));
        return location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!abstractListeners.contains(listener)) abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a fix is on its way, 6 when the client is not started. */
    public int requestLocation() {
        // The SDK returns 1 for a client not started, 2 with no listener and 6 for requests under
        // a second apart; this stub checks only the started flag.
        if (!started) return 6;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }
}
