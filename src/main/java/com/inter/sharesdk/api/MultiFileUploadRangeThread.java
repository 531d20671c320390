/*
 * Uploads the files at the given paths on a separate thread. It uses the FileUtil.uploadMultiFile
 * overload that also takes width and height values, then passes the returned string to the
 * listener's onComplete. The listener therefore runs on this worker thread; onError and
 * onIOException are never called from here.
 */
package com.inter.sharesdk.api;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.util.FileUtil;

final class MultiFileUploadRangeThread extends Thread {

	final SharePlatform sharePlatform;
	private final String url;
	private final String[] filePaths;
	private final InterParameters params;
	private final int widthDip;
	private final int heightDip;
	private final RequestListener listener;

	MultiFileUploadRangeThread(SharePlatform sharePlatform, String url,
			String[] filePaths, InterParameters params,
			int widthDip, int heightDip,
			RequestListener listener) {

		this.sharePlatform = sharePlatform;
		this.url = url;
		this.filePaths = filePaths;
		this.params = params;
		this.widthDip = widthDip;
		this.heightDip = heightDip;
		this.listener = listener;

	}

	public final void run() {

		String resultsString = FileUtil.uploadMultiFile(url, filePaths, params,
				widthDip, heightDip);
		listener.onComplete(resultsString);
	}

}
