package org.misarix.android.support.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 
 * 此类主要用于提示窗输出用户信息
 */
public class ToastUtil {
	
	/**
	 * 输出用户信息.
	 * 
	 * @param c
	 *            c
	 * @param s
	 *            s
	 */
	public static void ShowToast(Context c, int s) {
		// s is a string resource id, not text to display.
		Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 输出用户信息.
	 * 
	 * @param c
	 *            c
	 * @param s
	 *            s
	 */
	public static void ShowToast(Context c, String s) {

		Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show msg.
	 *
	 * @param context the context
	 * @param msg the msg
	 */
	public static void ShowMsg(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout and text view are looked up by name, so resources named toast_main and
		// toast_msg must exist or this call fails.
		View layout = inflater.inflate(MResource.getIdByName(context, "layout",
				"toast_main"), null);
		TextView msg_view = (TextView) layout.findViewById(MResource
				.getIdByName(context, "id", "toast_msg"));
		msg_view.setText(msg);
		Toast toast = new Toast(context);
		// Centered instead of the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * Show shorst msg.
	 *
	 * @param context the context
	 * @param msg the msg
	 */
	public static void ShowShorstMsg(Context context, String msg) {
		// Same as ShowMsg except for the short duration.
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(MResource.getIdByName(context, "layout",
				"toast_main"), null);
		TextView msg_view = (TextView) layout.findViewById(MResource
				.getIdByName(context, "id", "toast_msg"));
		msg_view.setText(msg);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
