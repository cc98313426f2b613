/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map.BitmapDescriptorFactory):
 * makes marker icons from a drawable resource.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
