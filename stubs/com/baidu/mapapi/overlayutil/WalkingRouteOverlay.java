/*
 * Stand-in for the WalkingRouteOverlay of Baidu's overlayutil sources
 * (com.baidu.mapapi.overlayutil.WalkingRouteOverlay): shows a WalkingRouteLine (步行路线) on the map as a start
 * and an end marker (see RouteOverlay).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置路线数据
	 */
	public void setData(WalkingRouteLine routeLine) {
		mRouteLine = routeLine;
	}
}
