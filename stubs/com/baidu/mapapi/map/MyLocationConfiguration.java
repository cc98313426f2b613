/*
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration (com.baidu.mapapi.map.MyLocationConfiguration):
 * only its nested LocationMode (the my-location layer's display mode) is used by the app.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	/** 定位图层显示方式（应用只用普通方式） */
	public enum LocationMode {
		NORMAL
	}

	private MyLocationConfiguration() {
	}
}
