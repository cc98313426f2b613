/*
 * Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi.map.MapView): a plain FrameLayout that
 * draws no map; it holds the BaiduMap whose state (overlays, map status) the app changes.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap mBaiduMap = new BaiduMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final BaiduMap getMap() {
		return mBaiduMap;
	}
}
