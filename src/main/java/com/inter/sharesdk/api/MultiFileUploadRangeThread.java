package com.inter.sharesdk.api;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.util.FileUtil;

final class MultiFileUploadRangeThread extends Thread {

	final SharePlatform sharePlatform;
	private final String url;
	private final String[] filePaths;
	private final InterParameters params;
	private final int startIndex;
	private final int endIndex;
	private final RequestListener listener;

	MultiFileUploadRangeThread(SharePlatform paramSharePlatform, String url1,
			String[] filePaths1, InterParameters paramInterParameters,
			int startIndex1, int endIndex1,
			RequestListener paramRequestListener) {

		sharePlatform = paramSharePlatform;
		url = url1;
		filePaths = filePaths1;
		params = paramInterParameters;
		startIndex = startIndex1;
		endIndex = endIndex1;
		listener = paramRequestListener;

	}

	public final void run() {

		String resultsString = FileUtil.uploadMultiFile(url, filePaths, params,
				startIndex, endIndex);
		listener.onComplete(resultsString);
	}

}
