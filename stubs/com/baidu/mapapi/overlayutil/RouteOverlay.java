/*
 * Part of the stand-in for Baidu's overlayutil sources (not a class of its own there): what the driving,
 * transit and walking route overlays share. It shows a route line as a start marker and an end marker.
 * Nothing draws the markers, so the icons that getStartMarker()/getTerminalMarker() may give are not
 * asked for. The stand-in routes have no steps, so no step nodes or lines are drawn.
 */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;

abstract class RouteOverlay extends OverlayManager {

	RouteLine mRouteLine = null;

	RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		if (mRouteLine == null) {
			return null;
		}
		List<OverlayOptions> overlayOptionses = new ArrayList<OverlayOptions>();
		if (mRouteLine.getStarting() != null) {
			overlayOptionses.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()));
		}
		if (mRouteLine.getTerminal() != null) {
			overlayOptionses.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()));
		}
		return overlayOptionses;
	}

	/**
	 * 起点图标，子类覆写（不画图标，因此不被调用）
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/**
	 * 终点图标，子类覆写（不画图标，因此不被调用）
	 */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}
}
