package com.example.internethospital.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片的内存缓存(LRU)，大小按可用内存的比例设定
 */
public class ImageCache {

	private LruCache<String, Bitmap> mMemoryCache;

	public ImageCache(ImageCacheParams cacheParams) {
		// 以KB计
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				int size = bitmap.getByteCount() / 1024;
				return size == 0 ? 1 : size;
			}
		};
	}

	/**
	 * 缓存参数
	 */
	public static class ImageCacheParams {
		/** 内存缓存大小，KB，默认5MB */
		public int memCacheSize = 1024 * 5;

		/**
		 * @param context
		 * @param diskCacheDirName 磁盘缓存目录名(这里只做内存缓存)
		 */
		public ImageCacheParams(Context context, String diskCacheDirName) {
		}

		/**
		 * 按应用最大可用内存的比例设置内存缓存大小
		 * @param percent 如0.25
		 */
		public void setMemCacheSizePercent(float percent) {
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}

}
