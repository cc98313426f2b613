/*
 * Reports whether the device has an active network that is connected, using the system
 * ConnectivityManager.
 */
package org.misarix.android.support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检查网络连接.
 */
public class CheckNetworkUtil {

	/**
	 * 当前是否有已连接的网络.
	 * 
	 * @param context
	 *            context
	 * @return true, 网络已连接
	 */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No connectivity service is treated as no network.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null info means there is no active network; a network that exists but is not yet
		// connected also gives false.
		return info != null && info.isConnected();
	}
}
