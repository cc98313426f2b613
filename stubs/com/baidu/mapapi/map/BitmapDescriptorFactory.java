/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map.BitmapDescriptorFactory):
 * makes marker icons from a drawable resource or from an icon the SDK ships.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	/**
	 * SDK 自带的图标（如 Icon_start.png、Icon_end.png）
	 */
	public static BitmapDescriptor fromAssetWithDpi(String assetName) {
		return new BitmapDescriptor(0, assetName);
	}
}
