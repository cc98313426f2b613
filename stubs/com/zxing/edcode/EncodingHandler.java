/*
 * Stand-in for the com.zxing.edcode.EncodingHandler helper commonly copied into Android projects: makes a
 * square black-on-white QR code Bitmap with zxing core's QRCodeWriter, passing the UTF-8 character set
 * hint so that Chinese text is encoded correctly.
 */
package com.zxing.edcode;

import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class EncodingHandler {

	private EncodingHandler() {
	}

	/**
	 * 生成边长为 widthAndHeight 像素的二维码图片
	 */
	public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE,
				widthAndHeight, widthAndHeight, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
