/*
 * Stand-in for the TransitRouteOverlay of Baidu's overlayutil sources
 * (com.baidu.mapapi.overlayutil.TransitRouteOverlay): shows a TransitRouteLine (公交路线) on the map as a start
 * and an end marker (see RouteOverlay).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置路线数据
	 */
	public void setData(TransitRouteLine routeLine) {
		mRouteLine = routeLine;
	}
}
