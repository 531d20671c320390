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
	private final int bitOffset;
	private final int bitLength;
	private final RequestListener listener;

	BitFileUploadThread(SharePlatform paramSharePlatform, String url1,
			String fileName1, byte[] data1,
			InterParameters paramInterParameters, int bitOffset1,
			int bitLength1, RequestListener paramRequestListener) {
		sharePlatform = paramSharePlatform;
		url = url1;
		fileName = fileName1;
		data = data1;
		params = paramInterParameters;
		bitOffset = bitOffset1;
		bitLength = bitLength1;
		listener = paramRequestListener;

	}

	public final void run() {
		String resultsString = FileUtil.uploadMultiFileBit(url, fileName, data,
				params, bitOffset, bitLength);
		listener.onComplete(resultsString);
	}

}
