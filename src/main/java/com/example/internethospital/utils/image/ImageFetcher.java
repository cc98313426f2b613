package com.example.internethospital.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从网络取图片：按imageSize解码，放入内存缓存；下载期间显示setLoadingImage给的图片。
 */
public class ImageFetcher {

	private Context mContext;
	/** 解码后图片的目标边长(px) */
	private int mImageSize;
	private Bitmap mLoadingBitmap;
	private ImageCache mImageCache;

	public ImageFetcher(Context context, int imageSize) {
		mContext = context;
		mImageSize = imageSize;
	}

	/**
	 * 下载期间显示的图片，0为不显示
	 */
	public void setLoadingImage(int resId) {
		mLoadingBitmap = resId == 0 ? null : BitmapFactory.decodeResource(mContext.getResources(), resId);
	}

	public void addImageCache(ImageCache.ImageCacheParams cacheParams) {
		mImageCache = new ImageCache(cacheParams);
	}

}
