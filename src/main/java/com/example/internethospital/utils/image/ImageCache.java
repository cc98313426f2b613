/*
 * Defines the cache-parameter type that adapters create and pass to ImageFetcher; its constructor
 * and setter keep nothing.
 */
package com.example.internethospital.utils.image;

import android.content.Context;

/**
 * 只提供适配器交给ImageFetcher的缓存参数，不缓存图片(图片由FinalBitmap下载和显示)
 */
public class ImageCache {

	/**
	 * 缓存参数：适配器创建并设置，不被读取
	 */
	public static class ImageCacheParams {

		public ImageCacheParams(Context context, String diskCacheDirName) {
		}

		public void setMemCacheSizePercent(float percent) {
		}
	}

}
