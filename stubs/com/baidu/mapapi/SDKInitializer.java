/*
 * Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi.SDKInitializer). The stand-in map
 * has no native engine, key check or map service to start, so initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		// 没有需要初始化的引擎
	}
}
