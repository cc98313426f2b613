/*
 * Keeps a static list of open screens. BaseActivity adds each screen when it is created and
 * removes it when it is destroyed, so exit() can finish all of them at once.
 */
package org.misarix.android.support.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面登记表, 用于一次关闭所有界面.
 */
public class ActivityUtiles {

	/** 当前打开的界面 */
	private static List<Activity> activities = new ArrayList<Activity>();

	/**
	 * 登记一个界面.
	 * 
	 * @param activity
	 *            activity
	 */
	public static void add(Activity activity) {
		// The contains check stops the same screen being listed twice.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/**
	 * 移除一个界面.
	 * 
	 * @param activity
	 *            activity
	 */
	public static void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有登记的界面(不结束进程).
	 */
	public static void exit() {
		// Works on a copy and clears the list first, so a remove() that runs while the screens
		// finish cannot disturb the loop.
		List<Activity> list = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : list) {
			// Screens that are already finishing are skipped rather than finished a second time.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
