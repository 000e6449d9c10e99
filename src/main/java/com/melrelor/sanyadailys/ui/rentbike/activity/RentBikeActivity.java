/*
 * Builds a Baidu map that follows the user's location and marks each bike station returned by
 * Api.listBikeStation. Stations are kept as a JSONArray, and each marker's zIndex holds its index
 * in that array, so a tap on a marker leads straight back to its station. The info window shows
 * the station's name, bikes and docks, and its go button passes the station's coordinates and name
 * to PlannedRouteActivity. The MapView and location service follow the activity lifecycle.
 */
package com.melrelor.sanyadailys.ui.rentbike.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.Api;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.ui.rentbike.service.MyLocationService;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.http.CallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助租车：以当前位置为中心的地图，标出公共自行车站点；点站点弹出可借/可还，“去这里”打开路线
 */
public class RentBikeActivity extends JBaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private MyLocationService locationService;
    /**
     * Set when the station request succeeds and read by the marker click listener. Station markers
     * are added from this same array.
     */
    private JSONArray stations;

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
        // Must be on for the my-location data set in the listener to appear on the map.
        baiduMap.setMyLocationEnabled(true);
        locationService = new MyLocationService(this);
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Null fixes and server-error results are dropped, so the map keeps its last good
                // centre.
                if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .latitude(latLng.latitude).longitude(latLng.longitude).build());
                // Unlike the route screen, every fix recentres the map at zoom 15, so the next
                // update undoes any panning.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(15.0f).build()));
            }
        });
        locationService.start();
        // Runs alongside location updates. Station markers and the camera position do not depend
        // on each other.
        Api.listBikeStation(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Reads the list array from the object filterData returns. Each entry needs
                    // lat and lng here, and name, bikes and docks later for the popup.
                    stations = JsonParser.filterData(result).getJSONArray("list");
                    for (int i = 0; i < stations.length(); i++) {
                        JSONObject s = stations.getJSONObject(i);
                        // 用列表下标作为zIndex，点击时据此取回站点
                        baiduMap.addOverlay(new MarkerOptions().position(new LatLng(s.getDouble("lat"), s.getDouble("lng")))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_park)).zIndex(i));
                    }
                } catch (JSONException e) {
                    // A malformed entry throws and stops the loop, and the markers added before it
                    // stay on the map.
                    e.printStackTrace();
                }
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The zIndex given when the marker was added is the station's index. For example,
                // the third station was added with zIndex 2, so optJSONObject(2) returns it.
                final JSONObject s = stations.optJSONObject(marker.getZIndex());
                // Inflated without a parent because it becomes the content of an InfoWindow. In
                // the title, a missing bikes or docks value shows as 0 through optInt.
                View pop = getLayoutInflater().inflate(R.layout.rentbike_popview, null);
                ((TextView) pop.findViewById(R.id.rentbike_popview_title)).setText(getString(R.string.rentbike_station,
                        s.optString("name"), s.optInt("bikes"), s.optInt("docks")));
                pop.findViewById(R.id.rentbike_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same extra keys PlannedRouteActivity reads: endLat, endLng and
                        // rentName.
                        Intent intent = new Intent(RentBikeActivity.this, PlannedRouteActivity.class);
                        intent.putExtra("endLat", s.optDouble("lat"));
                        intent.putExtra("endLng", s.optDouble("lng"));
                        intent.putExtra("rentName", s.optString("name"));
                        startActivity(intent);
                    }
                });
                // The last argument is the window's vertical offset from the marker point.
                baiduMap.showInfoWindow(new InfoWindow(pop, marker.getPosition(), -77));
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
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
        // Location stops before the map is destroyed, so no late fix touches a destroyed MapView.
        locationService.stop();
        mapView.onDestroy();
        super.onDestroy();
    }
}
