/*
 * Stand-in for the afinal library's Displayer (net.tsz.afinal.bitmap.display.Displayer):
 * the interface FinalBitmap uses to put a loaded picture on its view, or to show that loading failed.
 */
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public interface Displayer {

	/**
	 * 图片加载完成，在主线程调用
	 */
	public void loadCompletedisplay(View imageView, Bitmap bitmap, BitmapDisplayConfig config);

	/**
	 * 图片加载失败，在主线程调用；bitmap 为配置的失败图片（未配置时为 null）
	 */
	public void loadFailDisplay(View imageView, Bitmap bitmap);
}
