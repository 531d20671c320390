/*
 * Static helpers that read a byte range of a file, encode a bitmap as PNG bytes, and decode a
 * picture into a thumbnail of a requested size.
 */
package com.inter.sharesdk.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;

public class Util {
	/**
	 * 从offset起读取文件的len个字节，len为-1时读到文件末尾；出错时返回null
	 */
	public static byte[] readFromFile(String fileName, int offset, int len) {
		File file = new File(fileName);
		if (!file.exists()) {
			return null;
		}
		// -1 is replaced by the whole file length before the bounds check, so offset 0 with -1 on
		// a 100-byte file reads all 100 bytes.
		if (len == -1) {
			len = (int) file.length();
		}
		if (offset < 0 || len < 0 || offset + len > file.length()) {
			return null;
		}
		byte[] data = new byte[len];
		try {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			in.seek(offset);
			in.readFully(data);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return data;
	}

	/**
	 * 位图编码为PNG字节，needRecycle为true时随后回收位图
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, output);
		// The bitmap is recycled only after compress has used it, and the caller must not draw it
		// afterwards.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * 按指定宽高生成图片的缩略图；crop为true时等比放大铺满后裁掉多余部分，否则等比缩放到框内
	 */
	public static Bitmap extractThumbNail(String path, int height, int width, boolean crop) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions. A size that is not positive means the file is
		// missing or is not a picture, and the method returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		double widthRatio = options.outWidth * 1.0 / width;
		double heightRatio = options.outHeight * 1.0 / height;
		// Crop uses the smaller ratio so the picture covers the box; fit uses the larger ratio so
		// the picture lies inside it. For a 60x40 picture into 30x30, the ratios are 2 and 1.33.
		// Crop picks 1.33 and scales to 45x30, then cuts a 30x30 centre at x offset 7.
		double ratio = crop ? Math.min(widthRatio, heightRatio) : Math.max(widthRatio, heightRatio);
		options.inJustDecodeBounds = false;
		options.inSampleSize = ratio > 1 ? (int) ratio : 1;
		Bitmap decoded = BitmapFactory.decodeFile(path, options);
		if (decoded == null) {
			return null;
		}
		int scaledWidth = (int) Math.round(options.outWidth / ratio);
		int scaledHeight = (int) Math.round(options.outHeight / ratio);
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(scaledWidth, 1), Math.max(scaledHeight, 1), true);
		if (!crop) {
			return scaled;
		}
		int x = Math.max((scaled.getWidth() - width) / 2, 0);
		int y = Math.max((scaled.getHeight() - height) / 2, 0);
		return Bitmap.createBitmap(scaled, x, y, Math.min(width, scaled.getWidth()), Math.min(height, scaled.getHeight()));
	}
}
