/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor (com.baidu.mapapi.map.BitmapDescriptor): a marker
 * icon, made by BitmapDescriptorFactory. Nothing draws it, so it holds nothing.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
