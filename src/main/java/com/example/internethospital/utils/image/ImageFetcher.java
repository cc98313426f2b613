/*
 * Accepts a context, size, loading image and cache parameters through empty bodies, so none of
 * these calls changes any state.
 */
package com.example.internethospital.utils.image;

import android.content.Context;

/**
 * 适配器创建并配置它(加载中图片、缓存参数)，它只接受这些设置，不取也不显示图片；图片由FinalBitmap显示。
 */
public class ImageFetcher {

	public ImageFetcher(Context context, int imageSize) {
	}

	public void setLoadingImage(int resId) {
	}

	public void addImageCache(ImageCache.ImageCacheParams cacheParams) {
	}

}
