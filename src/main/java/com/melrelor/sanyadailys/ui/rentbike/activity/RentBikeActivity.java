package com.melrelor.sanyadailys.ui.rentbike.activity;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.rentbike.service.MyLocationService;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 自助租车：以当前位置为中心的地图
 */
public class RentBikeActivity extends JBaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private MyLocationService locationService;

    @Override
    protected int getLayout() {
        return R.layout.activity_rentbike_map;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_rentbike_title)).setText(R.string.rentbike_title);
        findViewById(R.id.iv_rentbike_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = findViewById(R.id.map_view_rentbike);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        locationService = new MyLocationService(this);
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(latLng.latitude).longitude(latLng.longitude).build());
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15.0f).build()));
            }
        });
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
        locationService.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
