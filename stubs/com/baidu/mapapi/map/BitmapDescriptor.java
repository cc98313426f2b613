/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map.BitmapDescriptor): names a
 * marker icon, either a drawable resource or one of the SDK's own asset icons. Nothing draws it.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	final int resId;
	final String assetName;

	BitmapDescriptor(int resId, String assetName) {
		this.resId = resId;
		this.assetName = assetName;
	}
}
