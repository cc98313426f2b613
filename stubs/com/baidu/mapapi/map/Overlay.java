/*
 * Stand-in for the Baidu Map SDK's Overlay (com.baidu.mapapi.map.Overlay): something drawn on the map;
 * remove() takes it off the map it was added to.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

	/** 所在的地图，未加到地图上或已移除时为 null */
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
