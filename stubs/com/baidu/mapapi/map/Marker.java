/*
 * Stand-in for the Baidu Map SDK's Marker (com.baidu.mapapi.map.Marker): a marker overlay at a position,
 * made by BaiduMap.addOverlay(MarkerOptions).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

	private final LatLng position;

	Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
