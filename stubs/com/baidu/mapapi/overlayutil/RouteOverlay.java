/*
 * Part of the stand-in for Baidu's overlayutil sources (not a class of its own there): what the driving,
 * transit and walking route overlays share. It shows a route line as a start marker and an end marker;
 * their icons come from getStartMarker()/getTerminalMarker(), or, when those give null, from the SDK's
 * own Icon_start.png / Icon_end.png as in Baidu's overlays. The stand-in routes have no steps, so no
 * step nodes or lines are drawn.
 */
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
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
			BitmapDescriptor icon = getStartMarker();
			overlayOptionses.add(new MarkerOptions()
					.position(mRouteLine.getStarting().getLocation())
					.icon(icon != null ? icon : BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png")));
		}
		if (mRouteLine.getTerminal() != null) {
			BitmapDescriptor icon = getTerminalMarker();
			overlayOptionses.add(new MarkerOptions()
					.position(mRouteLine.getTerminal().getLocation())
					.icon(icon != null ? icon : BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png")));
		}
		return overlayOptionses;
	}

	/**
	 * 覆写此方法以改变默认起点图标
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/**
	 * 覆写此方法以改变默认终点图标
	 */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/**
	 * 点到的是本覆盖物的标注时返回 true
	 */
	@Override
	public final boolean onMarkerClick(Marker marker) {
		return mOverlayList.contains(marker);
	}
}
