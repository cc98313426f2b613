/*
 * Stand-in for the Baidu Map SDK's MarkerOptions (com.baidu.mapapi.map.MarkerOptions): position and icon
 * of a marker to add. Like the SDK, adding a marker without a position or an icon throws.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	@Override
	Overlay createOverlay() {
		if (position == null) {
			throw new IllegalArgumentException("when you add marker, you must set the position");
		}
		if (icon == null) {
			throw new IllegalArgumentException("when you add marker, you must set the icon");
		}
		return new Marker(position, icon);
	}
}
