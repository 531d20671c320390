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

	MultiFileUploadThread(SharePlatform paramSharePlatform, String url1,
			String[] paramString, InterParameters paramInterParameters,
			RequestListener paramRequestListener) {
		sharePlatform = paramSharePlatform;
		url = url1;
		filePaths = paramString;
		params = paramInterParameters;
		listener = paramRequestListener;

	}

	public final void run() {
		String resultsString = FileUtil.uploadMultiFile(url, filePaths, params);

		listener.onComplete(resultsString);
	}
}
