/*
 * Limits picked image files to 20 MB and rounds sizes up: a file one byte over 20 MB counts as 21
 * and is reported, while exactly 20 MB returns 0.
 */
package com.inter.sharesdk.util;

import java.io.File;

public class MediaChooserConstants {
	/**
	 * 可选图片的大小上限(MB)
	 */
	public static final int SELECTED_IMAGE_SIZE_IN_MB = 20;

	/**
	 * 检查文件大小：未超过上限时返回0，超过时返回文件大小(MB，向上取整)
	 */
	public static long ChekcMediaFileSize(File file, boolean isVideo) {
		long sizeInMb = (file.length() + 1024 * 1024 - 1) / (1024 * 1024);
		return sizeInMb > SELECTED_IMAGE_SIZE_IN_MB ? sizeInMb : 0;
	}
}
