/*
 * Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location.LocationClient): no device or
 * location service is asked. After start() it reports a simulated fix (the stand-in's own fixed position,
 * city and address) to the registered listeners on the main thread, at once and then every scan span of
 * its LocationClientOption (once only when the span is under 1000 ms).
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LocationClient {

	// 模拟的定位结果（bd09ll）
	private static final double LATITUDE = 39.915119;
	private static final double LONGITUDE = 116.403963;
	private static final float RADIUS = 30f;
	private static final String CITY = "北京市";
	private static final String ADDRESS = "北京市东城区东长安街";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			boolean withAddress = "all".equals(option.addrType);
			BDLocation location = new BDLocation(LATITUDE, LONGITUDE, RADIUS,
					withAddress ? CITY : null, withAddress ? ADDRESS : null);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(locate);
	}
}
