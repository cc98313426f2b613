/*
 * Stand-in for the Baidu Map SDK's MarkerOptions (com.baidu.mapapi.map.MarkerOptions): the position of a
 * marker to add (nothing draws a marker, so it takes no icon). Like the SDK, adding a marker without a
 * position throws.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

	private LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (position == null) {
			throw new IllegalArgumentException("when you add marker, you must set the position");
		}
		return new Marker(position);
	}
}
