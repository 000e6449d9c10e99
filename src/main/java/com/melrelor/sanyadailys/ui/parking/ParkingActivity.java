/*
 * Shows parking lots on a Baidu map and guides the user to one. Once fine location permission is
 * granted, a location service feeds mListener, which recentres the map on each fix.
 * QueryAddressTask then fetches the lot list over SOAP and adds one marker per lot. Each marker's
 * z-index holds its index in parkingInfo, so a tap looks the lot up, fills the shared popup view
 * and shows it as an info window. The popup's go button opens the Baidu Map app or, if that app is
 * absent, PlannedRouteActivity. An orientation sensor, registered between onResume and onPause,
 * updates the heading of the location marker.
 */
package com.melrelor.sanyadailys.ui.parking;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.api.JsonParser;
import com.melrelor.sanyadailys.bean.ParkingInfo;
import com.melrelor.sanyadailys.ui.base.BaseActivity;
import com.melrelor.sanyadailys.ui.rentbike.activity.PlannedRouteActivity;
import com.melrelor.sanyadailys.ui.rentbike.service.MyLocationService;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_parking)
public class ParkingActivity extends BaseActivity implements SensorEventListener{

    private static final String TAG = ParkingActivity.class.getSimpleName();

    /**
     * Built once from popView's tag in initHolder. Marker clicks write into it, so it must exist
     * before the first marker can be tapped.
     */
    private ViewHolder holder;
    @ViewInject(R.id.iv_location)
    private ImageView ivLocation;

    // ------地图---信息------
    private int mCurrentDirection = 0;// 方向
    /**
     * Heading from the previous sensor event, kept so small changes can be ignored in
     * onSensorChanged.
     */
    private Double lastX = 0.0;
    /**
     * Default coordinates, used until a location fix replaces them. Heading updates and the
     * navigation origin in openBaiduMap both read these fields.
     */
    private double mCurrentLat = 32.018588;
    private double mCurrentLon = 120.283997;

    /**
     * Created only when the permission is granted. Otherwise it stays null, which onDestroy and
     * the locate button both check for.
     */
    private MyLocationService locationService = null;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.map_view_parking)
    private MapView mapViewParking ;
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode = null;
    BitmapDescriptor mCurrentMarker = null;
    private SensorManager mSensorManager = null;
    public View popView = null;
    /**
     * Holds only the most recently added marker; each call to addOnePointView overwrites it.
     */
    private Marker mMarkerA;
    private BitmapDescriptor parkIcon = null;
    private InfoWindow mInfoWindow;
    private MyLocationData locData = null;
    /**
     * Written on the background thread by doInBackground. If getRemoteInfo throws, it keeps its
     * earlier value, which starts out empty.
     */
    String result = "";

    /**
     * Filled on the main thread in onPostExecute. A marker's z-index is an index into this list.
     */
    private List<ParkingInfo> parkingInfo ;
    /**
     * Set on each marker tap before the popup is filled, because the info window is anchored at
     * this position.
     */
    private LatLng markerLatLng = null;
    private QueryAddressTask queryAddressTask;
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.color_theme))
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before the permission request: the location callback and the park
        // results both draw on baiduMap, which initView obtains.
        initView();
        // If the permission is denied, neither location nor park data is loaded, and the map keeps
        // its initial view.
        PermissionManager.getInstance().requestEach(this, new PermissionCallBack()
        {
            @Override
            public void onGranted(String permission)
            {
                // 开始定位，并查询所有停车场信息
                locationService = new MyLocationService(ParkingActivity.this);
                locationService.registerListener(mListener);
                locationService.start();
                // The lot list is requested only after the grant, together with the location
                // start.
                GetParksDataApi();
            }

            @Override
            public void onDenied(String permission)
            {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission)
            {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Event(R.id.iv_back)
    private void OnclickBack(View v){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewParking.onResume();

        // The orientation sensor is registered only while the activity is resumed, and onPause
        // unregisters it. In the background, heading updates stop.
        mSensorManager.registerListener(ParkingActivity.this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewParking.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // A park data answer that comes after this would draw on the destroyed map.
        if (queryAddressTask != null) {
            queryAddressTask.cancel(true);
        }
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // Null when the permission was never granted, so there is no service to stop.
        if (locationService != null) {
            locationService.stop();
        }
        mapViewParking.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        userHeaderText.setText("停车场");
        // Inflated once without a parent. The same view is reused as the content of every info
        // window.
        popView = getLayoutInflater().inflate(R.layout.park_popview, null);

        // Obtained here so that onResume, which runs after onCreate, can register the sensor.
        mSensorManager=(SensorManager) getSystemService(Context.SENSOR_SERVICE);
        baiduMap = mapViewParking.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        mapViewParking.showZoomControls(false);
        parkIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_park);
        ivLocation.setOnClickListener(btnClickListener);

        /**
         * 点击图标回调事件
         */
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(final Marker marker) {
                markerLatLng = marker.getPosition();
                if (parkingInfo != null) {
                    // Works because addOnePointView set each marker's z-index to the lot's
                    // position in parkingInfo.
                    ParkingInfo park = parkingInfo.get(marker.getZIndex());
                    if (park != null)
                        getParkInfosForPopView(park);
                }
                // The listener is replaced on every tap, so the go button always navigates to the
                // lot of the last tapped marker.
                holder.park_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingInfo != null) {
                            ParkingInfo park = parkingInfo.get(marker.getZIndex());
                            if (park != null) {
                                openBaiduMap(park.getLog(), park.getLat(),
                                        park.getLocation());
                            }
                        }
                    }
                });

                // Returning true tells the map the tap has been handled.
                return true;
            }
        });
        //弹窗里东西
        if (popView != null) {
            initHolder();
        }
    }

    /**
     * 访问网络获取数据
     * @return
     */
    public String getRemoteInfo() {
        // Builds a GetParksData request in the tempuri.org namespace with no parameters, sent as
        // SOAP 1.2 with .NET-style encoding.
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                "GetParksData");
        // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        envelope.bodyOut = soapObject;
        envelope.dotNet = true;

        MarshalBase64 mab = new MarshalBase64();
        // Registers base64 marshalling on the envelope so binary values can be serialized.
        mab.register(envelope);

        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transport = new HttpTransportSE(
                TJBase.getInstance().getHost() + "ParkingWebService.asmx?WSDL");
        transport.debug = true;
        try {
            // 调用WebService
            transport.call("http://tempuri.org/GetParksData", envelope);
            // 获取返回的数据
            if (envelope.getResponse() != null) {
                Object resultObject = envelope.getResponse();
                return resultObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned both when the response is null and when the call throws.
        return "";
    }

    /**
     * 请求接口获取数据，然后解析地址信息
     */
    private void GetParksDataApi() {
        // A new task is created on each call, since an AsyncTask instance can be executed only
        // once. It is kept in a field so onDestroy can cancel it.
        queryAddressTask = new QueryAddressTask();
        queryAddressTask.execute();
    }

    class QueryAddressTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            try {
                result = getRemoteInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the markers can be added to the map directly.
            parkingInfo = JsonParser.getParkingInfo(result);
            if (parkingInfo != null && parkingInfo.size() > 0) {
                addAllPointView();
            } else {
                Toast.makeText(ParkingActivity.this, "获取停车场信息失败!!!", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * 方向传感器
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x=event.values[SensorManager.DATA_X];
        // Only a change of more than one degree from the previous reading rebuilds the location
        // data. For example, going from 10.0 to 10.6 is skipped; the next reading of 11.8 differs
        // from 10.6 by 1.2, so the direction becomes 11 after the int cast truncates it.
        if(Math.abs(x-lastX)>1.0){
            mCurrentDirection=(int) x;
            locData=new MyLocationData.Builder().direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            baiduMap.setMyLocationData(locData);
        }
        // lastX is updated on every event, including skipped ones, so the comparison is always
        // against the immediately previous reading.
        lastX=x;
    }

    /**
     * 打开百度地图导航
     * @param longitude
     * @param latitude
     * @param locationTitle
     */
    private void openBaiduMap(double longitude, double latitude,
                                String locationTitle) {
        try {
            // The route goes from the current coordinates to the lot by driving. The bdapp scheme
            // and package target the Baidu Map app.
            Intent mapIntent = Intent.getIntent("intent://map/direction?"
                    + "origin=latlng:" + mCurrentLat + "," + mCurrentLon
                    + "|name:我的位置&destination=latlng:" + latitude + ","
                    + longitude + "|name:" + locationTitle
                    + "&mode=driving&" + "referer=Autohome|GasStation"
                    + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // Baidu Map is launched only when its package is installed. Otherwise the app's own
            // route screen is used.
            if (isInstalled("com.baidu.BaiduMap")) {
                startActivity(mapIntent);
                Log.e("GasStation", "百度地图客户端已经安装");
            } else {
                Intent intent = new Intent(ParkingActivity.this, PlannedRouteActivity.class);
                // PlannedRouteActivity receives only the destination, under the extras endLat,
                // endLng and rentName.
                intent.putExtra("endLat", latitude);
                intent.putExtra("endLng", longitude);
                intent.putExtra("rentName", locationTitle);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed, which gives the false result.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 添加所有点
     */
    private void addAllPointView() {
        for (ParkingInfo park : parkingInfo) {
            addOnePointView(park);
        }
    }

    /**
     * 添加一个点
     * @param park 类的model
     */
    private void addOnePointView(ParkingInfo park) {
        LatLng latLng = new LatLng(park.getLat(), park.getLog());
        // The zIndex of 9 set here is overwritten right after the marker is added, with the lot's
        // list index.
        MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
                .icon(parkIcon).zIndex(9).draggable(true);
        mMarkerA = (Marker) (baiduMap.addOverlay(overlayOptions));
        // 用列表下标作为zIndex，点击时据此取回停车场
        mMarkerA.setZIndex(parkingInfo.indexOf(park));
    }

    private void setNormalCity(double mCurrentLat, double mCurrentLon) {
        // Each call stops the location service after using a fix. The locate button calls start
        // again to get a new one.
        locationService.stop();
        LatLng latLng = new LatLng(mCurrentLat, mCurrentLon);
        locData = new MyLocationData.Builder().direction(mCurrentDirection)
                .latitude(mCurrentLat).longitude(mCurrentLon)
                .build();
        baiduMap.setMyLocationData(locData);

        MapStatus.Builder builder=new MapStatus.Builder();
        // Centres the map on the given point at zoom level 14, with animation.
        builder.target(latLng).zoom(14.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    /**
     * 填充弹窗信息并显示
     */
    private void getParkInfosForPopView(ParkingInfo mPark) {
        holder.park_popview_title.setText(mPark.getNo()+" 一停车场");
        holder.park_popview_count.setText(mPark.getFullstate());
        holder.park_popview_address.setText(mPark.getLocation());
        holder.park_popview_phone.setText(mPark.getComplaint());

        // A price of zero or less is shown as free, and a negative available count is shown as
        // unknown.
        if(mPark.getPrice()<=0)
            holder.park_popview_price.setText("免费");
        else
            holder.park_popview_price.setText(mPark.getPrice()+"");

        int num=mPark.getAvailable();
        if(num<0)
            holder.park_popview_stop_num.setText("未知");
        else
            holder.park_popview_stop_num.setText(num+"");

        String type=mPark.getType();

        // Only the types "0", "1" and "2" set a label. Because popView is shared, any other value
        // leaves the type text from the previously shown lot.
        if (type.equals("0")) {
            holder.park_popview_type.setText("其他");
        } else if (type.equals("1")) {
            holder.park_popview_type.setText("路面车位");
        } else if (type.equals("2")) {
            holder.park_popview_type.setText("地下车库");
        }
        mInfoWindow = new InfoWindow(popView, markerLatLng, -77);
        baiduMap.showInfoWindow(mInfoWindow);

    }



    /**
     * 框框里东西
     */

    private void initHolder() {
        // The holder is stored as popView's tag, so the child views are looked up only once for
        // the single popup view.
        holder = (ViewHolder) popView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.park_popview_title = (TextView) popView
                    .findViewById(R.id.park_popview_title);
            holder.park_popview_count = (TextView) popView
                    .findViewById(R.id.park_popview_count);
            holder.park_popview_address = (TextView) popView
                    .findViewById(R.id.park_popview_address);
            holder.park_popview_phone = (TextView) popView
                    .findViewById(R.id.park_popview_phone);
            holder.park_popview_price = (TextView) popView
                    .findViewById(R.id.park_popview_price);
            holder.park_popview_stop_num = (TextView) popView
                    .findViewById(R.id.park_popview_stop_num);
            holder.park_popview_type = (TextView) popView
                    .findViewById(R.id.park_popview_type);
            holder.park_go=(ImageButton) popView.findViewById(R.id.park_go);
            holder.park_window_progressbar=(ProgressBar) popView.findViewById(R.id.park_window_progressbar);
            popView.setTag(holder);
        }
    }



    class ViewHolder {
        private TextView park_popview_title,park_popview_type,park_popview_count;

        private TextView park_popview_address;

        private TextView park_popview_phone;

        private TextView park_popview_price;

        private TextView park_popview_stop_num;

        private ImageButton park_go;

        private ProgressBar park_window_progressbar;
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener(){
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null or of the server error type are ignored completely.
            if (null != location
                    && location.getLocType() != BDLocation.TypeServerError) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String countryCode = location.getCountryCode();
                String country = location.getCountry();
                String city=location.getCity();
                // 构造定位数据
                if (isFirstLoc) {
                    isFirstLoc = false;
                    // On the first fix only: if the fix's city differs from the named one while
                    // the country code and country match the literals, the default coordinates are
                    // kept. Otherwise the fix's coordinates replace them.
                    if (!"靖江市".equals(city) && "0".equals(countryCode) && "中国".equals(country)) {
                        setNormalCity(mCurrentLat, mCurrentLon);
                    } else {
                        mCurrentLat = latitude;
                        mCurrentLon = longitude;
                        setNormalCity(latitude, longitude);
                    }
                } else {
                    // Every later fix replaces the current coordinates and recentres the map on
                    // them.
                    mCurrentLat = latitude;
                    mCurrentLon = longitude;
                    setNormalCity(mCurrentLat, mCurrentLon);
                }
            }
        }
    };

    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (locationService != null) {
                // The locate button restarts the service for a new fix, but only if permission was
                // granted.
                locationService.start();
            }
        }
    };
    /**
     * Cleared by the first fix that passes the null and server error check, so the special
     * first-fix branch runs only once.
     */
    private boolean isFirstLoc = true;// 是否首次定位
}
