/*
 * Uploads an in-memory byte array under a file name on its own thread. It passes the URL,
 * parameters and the width and height values to FileUtil.uploadMultiFileBit, then hands the
 * returned string to the listener's onComplete. That callback runs on this worker thread, so a
 * listener must not touch views directly.
 */
package com.inter.sharesdk.api;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.util.FileUtil;

final class BitFileUploadThread extends Thread {

	final SharePlatform sharePlatform;
	private final String url;
	private final String fileName;
	private final byte[] data;
	private final InterParameters params;
	private final int widthDip;
	private final int heightDip;
	private final RequestListener listener;

	BitFileUploadThread(SharePlatform sharePlatform, String url,
			String fileName, byte[] data,
			InterParameters params, int widthDip,
			int heightDip, RequestListener listener) {
		this.sharePlatform = sharePlatform;
		this.url = url;
		this.fileName = fileName;
		this.data = data;
		this.params = params;
		this.widthDip = widthDip;
		this.heightDip = heightDip;
		this.listener = listener;

	}

	public final void run() {
		String resultsString = FileUtil.uploadMultiFileBit(url, fileName, data,
				params, widthDip, heightDip);
		listener.onComplete(resultsString);
	}

}
