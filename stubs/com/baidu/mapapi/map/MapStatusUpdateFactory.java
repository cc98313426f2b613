/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map.MapStatusUpdateFactory):
 * makes map status changes (move the centre; show a box whole).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, null);
	}

	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
		return new MapStatusUpdate(null, bounds);
	}
}
