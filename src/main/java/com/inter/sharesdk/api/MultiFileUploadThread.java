/*
 * Runs the plain FileUtil.uploadMultiFile overload for several file paths off the calling thread,
 * with no width or height values. It delivers the result string to onComplete on that same worker
 * thread.
 */
package com.inter.sharesdk.api;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.util.FileUtil;

final class MultiFileUploadThread extends Thread {

	final SharePlatform sharePlatform;
	private final String url;
	private final String[] filePaths;
	private final InterParameters params;
	private final RequestListener listener;

	MultiFileUploadThread(SharePlatform sharePlatform, String url,
			String[] filePaths, InterParameters params,
			RequestListener listener) {
		this.sharePlatform = sharePlatform;
		this.url = url;
		this.filePaths = filePaths;
		this.params = params;
		this.listener = listener;

	}

	public final void run() {
		String resultsString = FileUtil.uploadMultiFile(url, filePaths, params);

		listener.onComplete(resultsString);
	}
}
