/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map.MapStatusUpdate): a change
 * of the map status, made by MapStatusUpdateFactory: a new centre, or a box to show whole.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

	private LatLng target;
	private LatLngBounds bounds;

	MapStatusUpdate(LatLng target, LatLngBounds bounds) {
		this.target = target;
		this.bounds = bounds;
	}

	MapStatus apply(MapStatus current) {
		if (bounds == null) {
			return new MapStatus(target, current.zoom);
		}
		// 级别 n 时一张 256 像素的瓦片约覆盖 360/2^n 度，取能放下整个范围的级别（3~19）
		double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
				bounds.northeast.longitude - bounds.southwest.longitude);
		float zoom = 19f;
		if (span > 0) {
			zoom = (float) Math.floor(Math.log(360 / span) / Math.log(2));
			zoom = Math.max(3f, Math.min(19f, zoom));
		}
		return new MapStatus(bounds.getCenter(), zoom);
	}
}
