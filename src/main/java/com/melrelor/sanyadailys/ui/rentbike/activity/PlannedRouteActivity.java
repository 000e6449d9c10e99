/*
 * Shows a Baidu map centred at zoom 15 on a destination read from the intent, marks that spot with
 * the park icon, and turns on the my-location layer fed by MyLocationService. The location
 * listener only updates the my-location data and never moves the camera, so the view stays on the
 * destination. The MapView follows onResume, onPause and onDestroy, and the location service stops
 * before the map is destroyed.
 */
package com.melrelor.sanyadailys.ui.rentbike.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.rentbike.service.MyLocationService;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 路线：地图上标出终点（endLat / endLng，名称 rentName）和当前位置
 */
public class PlannedRouteActivity extends JBaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private MyLocationService locationService;

    @Override
    protected int getLayout() {
        return R.layout.activity_rentbike_map;
    }

    @Override
    protected void initEventAndData() {
        // Missing coordinates default to 0, which puts the marker at latitude 0 and longitude 0.
        double endLat = getIntent().getDoubleExtra("endLat", 0);
        double endLng = getIntent().getDoubleExtra("endLng", 0);
        String rentName = getIntent().getStringExtra("rentName");

        ((TextView) findViewById(R.id.tv_rentbike_title)).setText(rentName);
        findViewById(R.id.iv_rentbike_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = findViewById(R.id.map_view_rentbike);
        baiduMap = mapView.getMap();
        // The my-location layer must be enabled, or setMyLocationData has nothing to draw.
        baiduMap.setMyLocationEnabled(true);
        LatLng end = new LatLng(endLat, endLng);
        baiduMap.addOverlay(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_park)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(end).zoom(15.0f).build()));

        locationService = new MyLocationService(this);
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Skips null fixes and server-error results, so the last good position stays on
                // the map.
                if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            }
        });
        // Started after the listener is registered, so fixes have somewhere to go from the very
        // first one.
        locationService.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the map, so no late fix reaches a MapView that is already
        // destroyed.
        locationService.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
