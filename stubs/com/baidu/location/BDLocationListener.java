/*
 * Stand-in for the Baidu Location SDK's BDLocationListener (com.baidu.location.BDLocationListener):
 * receives the fixes of a LocationClient, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	/** 只在请求 POI 时回调；本替身不请求 POI，因此不会调用 */
	void onReceivePoi(BDLocation poiLocation);
}
