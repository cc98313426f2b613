/*
 * Stand-in for the DrivingRouteOverlay of Baidu's overlayutil sources
 * (com.baidu.mapapi.overlayutil.DrivingRouteOverlay): shows a DrivingRouteLine (驾车路线) on the map as a start
 * and an end marker (see RouteOverlay).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置路线数据
	 */
	public void setData(DrivingRouteLine routeLine) {
		mRouteLine = routeLine;
	}
}
