// Stand-in for Baidu's map SDK MapView: a plain view (no tiles) that places its BaiduMap's markers,
// the user's location dot and the info window at their positions around the map centre (Web
// Mercator at the map's zoom). Tapping a marker goes to the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8efe3);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the flag: this stub draws no zoom buttons, which the SDK's MapView shows or
     * hides here.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Only sets a flag nothing reads; the SDK's MapView resumes its map rendering here, and pauses
     * it in onPause.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        removeAllViews();
    }

    /** Rebuilds the child views from the map's state. */
    void showMap() {
        removeAllViews();
        for (final Marker marker : map.markers()) {
            ImageView iv = new ImageView(getContext());
            if (marker.getIcon() != null) iv.setImageResource(marker.getIcon().getResourceId());
            iv.setTag(marker.getPosition());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.onMarkerTapped(marker);
                }
            });
            addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.BLUE);
            dot.setBackground(circle);
            dot.setTag(new LatLng(data.latitude, data.longitude));
            int size = (int) (14 * getResources().getDisplayMetrics().density);
            addView(dot, new LayoutParams(size, size));
        }
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            if (window.view.getParent() != null) ((ViewGroup) window.view.getParent()).removeView(window.view);
            window.view.setTag(window);
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (tag instanceof InfoWindow) {
                InfoWindow window = (InfoWindow) tag;
                float[] p = toScreen(window.position);
                child.setX(p[0] - w / 2f);
                child.setY(p[1] - h + window.yOffset);
            } else if (tag instanceof LatLng) {
                float[] p = toScreen((LatLng) tag);
                boolean isMarker = child instanceof ImageView;
                child.setX(p[0] - w / 2f);
                child.setY(isMarker ? p[1] - h : p[1] - h / 2f);
            }
        }
    }

    /** Web Mercator pixel offset of a position from the map centre, plus the view centre. */
    private float[] toScreen(LatLng position) {
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom) * getResources().getDisplayMetrics().density;
        double[] c = mercator(status.target, world);
        double[] p = mercator(position, world);
        return new float[]{(float) (getWidth() / 2.0 + p[0] - c[0]), (float) (getHeight() / 2.0 + p[1] - c[1])};
    }

    private static double[] mercator(LatLng latLng, double world) {
        double x = (latLng.longitude + 180) / 360 * world;
        double lat = Math.toRadians(latLng.latitude);
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world;
        return new double[]{x, y};
    }
}
