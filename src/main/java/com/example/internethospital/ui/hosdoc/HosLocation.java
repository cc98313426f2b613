/*
 * Builds a route-planning panel around a Baidu map. A location client reports the position about
 * once per second; each fix stores the current city and address, updates the location dot and, the
 * first time only, centres the map. The mode buttons pick transit, driving or walking, the swap
 * button exchanges the start and end fields, and the search button sends a route search built from
 * those fields, with 我的位置 standing for the stored address. Three route callbacks draw the first
 * returned route as an overlay. self_city and self_location stay null until the first fix, and
 * every node is built with self_city as its city.
 */
package com.example.internethospital.ui.hosdoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.internethospital.R;

import org.misarix.android.support.util.ToastUtil;

/**
 * 路线查询界面
 */
public class HosLocation implements View.OnClickListener,
        BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
    // 定位相关
    LocationClient mLocClient;
    MapView mMapView = null;
    BaiduMap mBaidumap = null;
    /**
     * Public instance of the inner listener; the constructor registers it with mLocClient, and it
     * writes self_city, self_location and the map's location data.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Cleared by the first non-null fix, so only that fix moves the map; later fixes just update
     * the location dot.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private PoiSearch mPoiSearch = null;
    public View hosLocationView;
    private Button bus_mode, drive_mode, walk_mode, change_btn, search;
    private Context context;
    private EditText start_TV, end_TV;
    /**
     * City name from the latest fix, used as the city of both plan nodes and of a transit search.
     */
    private String self_city;
    /**
     * Address string from the latest fix, substituted for any field that reads 我的位置.
     */
    private String self_location;
    /**
     * Scratch copies of the two field texts, used only to swap them.
     */
    private String st, en;

    // 路线相关
    RoutePlanSearch mSearch = null; // 搜索模块
    int nodeIndex = -1; // 节点索引
    /**
     * Holds the first route line of the latest successful search and is reset to null at the start
     * of every click.
     */
    RouteLine route = null;
    /**
     * While false, every overlay subclass below returns null from both marker getters instead of
     * the icon_st and icon_en drawables.
     */
    boolean useDefaultIcon = false;
    /**
     * Refers to the overlay drawn by the latest successful search.
     */
    OverlayManager routeOverlay = null;

    /**
     * Set only by the mode buttons; the search branch of onClick reads it to choose the search
     * type.
     */
    private int status = 1; // 不同状态的路线图，默认公交1，驾车2，步行3

    public static HosLocation getInstance(Context context) {
        return new HosLocation(context);
    }

    private HosLocation(Context context) {
        // Initialised with the application context before the layout is inflated, since that
        // layout contains the MapView looked up below.
        SDKInitializer.initialize(context.getApplicationContext());
        hosLocationView = LayoutInflater.from(context).inflate(
                R.layout.hos_location, null);
        bus_mode = (Button) hosLocationView.findViewById(R.id.bus_mode);
        drive_mode = (Button) hosLocationView.findViewById(R.id.drive_mode);
        walk_mode = (Button) hosLocationView.findViewById(R.id.walk_mode);
        // Transit starts highlighted to match the default status of 1.
        bus_mode.setBackgroundResource(R.drawable.bus_select);
        drive_mode.setBackgroundResource(R.drawable.drive_normal);
        walk_mode.setBackgroundResource(R.drawable.walk_normal);
        change_btn = (Button) hosLocationView.findViewById(R.id.change_btn);
        start_TV = (EditText) hosLocationView.findViewById(R.id.start_TV);
        end_TV = (EditText) hosLocationView.findViewById(R.id.end_TV);
        search = (Button) hosLocationView.findViewById(R.id.search_btn);
        bus_mode.setOnClickListener(this);
        drive_mode.setOnClickListener(this);
        walk_mode.setOnClickListener(this);
        change_btn.setOnClickListener(this);
        search.setOnClickListener(this);
        this.context = context;
        // 地图初始化
        mMapView = (MapView) hosLocationView.findViewById(R.id.bmapView);
        mBaidumap = mMapView.getMap();
        // 开启定位图层
        mBaidumap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        mPoiSearch = PoiSearch.newInstance();
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setAddrType("all");// 返回的定位结果包含地址信息
        // bd09ll coordinates match the Baidu map, so fixes can be drawn on it directly.
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        mLocClient.setLocOption(option);

        // Starting the client begins the periodic fixes that fill self_city and self_location.
        mLocClient.start();

        // 地图点击事件处理
        mBaidumap.setOnMapClickListener(this);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // This panel receives all three route result callbacks.
        mSearch.setOnGetRoutePlanResultListener(this);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    }

    public void onClick(View v) {
        // Every click first drops the previous route and clears the map, even on a mode or swap
        // button, so a drawn route lasts only until the next click.
        route = null;
        mBaidumap.clear();
        PlanNode stNode, enNode;
        // Both nodes are built from the field texts as they stand before any swap, with 我的位置
        // replaced by self_location: start 我的位置 and end X give nodes (self_city, self_location)
        // and (self_city, X).
        if (start_TV.getText().toString().equals("我的位置")) {
            stNode = PlanNode.withCityNameAndPlaceName(self_city, self_location);
        } else {
            stNode = PlanNode.withCityNameAndPlaceName(self_city, start_TV
                    .getText().toString());
        }
        if (end_TV.getText().toString().equals("我的位置")) {
            enNode = PlanNode.withCityNameAndPlaceName(self_city, self_location);
        } else {
            enNode = PlanNode.withCityNameAndPlaceName(self_city, end_TV.getText()
                    .toString());
        }
        // A swap only rewrites the fields and sends no search; the next search click rebuilds the
        // nodes from the swapped texts.
        if (v == change_btn) {
            // When the start is 我的位置, the end text moves to the start field and 我的位置 moves to the
            // end field.
            if (start_TV.getText().toString().equals("我的位置")) {
                start_TV.setText(end_TV.getText().toString());
                end_TV.setText("我的位置");
                stNode = PlanNode.withCityNameAndPlaceName(self_city, end_TV
                        .getText().toString());
                enNode = PlanNode.withCityNameAndPlaceName(self_city,
                        self_location);
            } else {
                // Otherwise a plain swap through st and en: start A and end B become start B and
                // end A.
                st = start_TV.getText().toString();
                en = end_TV.getText().toString();
                start_TV.setText(en);
                end_TV.setText(st);
            }
        }
        // Each mode button highlights itself, resets the other two to their normal drawables and
        // records its status; it sends no search.
        if (v == bus_mode) {
            bus_mode.setBackgroundResource(R.drawable.bus_select);
            drive_mode.setBackgroundResource(R.drawable.drive_normal);
            walk_mode.setBackgroundResource(R.drawable.walk_normal);
            status = 1;
        }
        if (v == drive_mode) {
            bus_mode.setBackgroundResource(R.drawable.bus_normal);
            drive_mode.setBackgroundResource(R.drawable.drive_select);
            walk_mode.setBackgroundResource(R.drawable.walk_normal);
            status = 2;
        }
        if (v == walk_mode) {
            bus_mode.setBackgroundResource(R.drawable.bus_normal);
            drive_mode.setBackgroundResource(R.drawable.drive_normal);
            walk_mode.setBackgroundResource(R.drawable.walk_select);
            status = 3;
        }
        // Only this branch sends a search, chosen by status; the result arrives in the matching
        // onGet...RouteResult callback.
        if (v == search) {
            if (status == 1) {
                // A transit search also takes a city, the one from the latest fix; driving and
                // walking searches take only the two nodes.
                mSearch.transitSearch((new TransitRoutePlanOption())
                        .from(stNode).city(self_city).to(enNode));
            }
            if (status == 2) {
                mSearch.drivingSearch((new DrivingRoutePlanOption()).from(
                        stNode).to(enNode));
            }
            if (status == 3) {
                mSearch.walkingSearch((new WalkingRoutePlanOption())
                        .from(stNode).to(enNode));
            }
        }
    }

    /**
     * 驾车方案
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any status other than NO_ERROR, or a null result, shows the toast and returns here.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.ShowToast(context, "抱歉，驾车路线未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // The first route line is kept and drawn. The overlay also becomes the map's marker
            // click listener, and zoomToSpan fits the map to the route.
            nodeIndex = -1;
            route = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaidumap);
            routeOverlay = overlay;
            mBaidumap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();

        }

    }

    /**
     * 公交方案
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.ShowToast(context, "抱歉，公交路线未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Same drawing steps as the driving callback, with a transit overlay.
            nodeIndex = -1;
            route = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new MyTransitRouteOverlay(mBaidumap);
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();

        }

    }

    /**
     * 步行方案
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.ShowToast(context, "抱歉，步行路线未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Same drawing steps as the driving callback, with a walking overlay.
            nodeIndex = -1;
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaidumap);
            mBaidumap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();

        }

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the stored city and address unchanged.
            if (location == null)
                return;
            // City and address are stored before the mMapView check, so later searches get the
            // newest values even when mMapView is null.
            self_city = location.getCity();
            self_location = location.getAddrStr();
            // map view 销毁后不在处理新接收的位置
            if (mMapView == null)
                return;
            // The location dot uses the fix's radius as its accuracy and a fixed direction of 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaidumap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaidumap.animateMapStatus(u);
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Draws a driving route. Both marker getters return null while useDefaultIcon is false, or the
     * icon_st and icon_en drawables when it is true.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    /**
     * Transit counterpart of the driving overlay, with the same marker rule.
     */
    private class MyTransitRouteOverlay extends TransitRouteOverlay {

        public MyTransitRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    /**
     * Walking counterpart of the driving overlay, with the same marker rule.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
