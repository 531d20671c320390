package com.inter.sharesdk.api;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

final class QzoneShareRunnable implements Runnable {

	final SharePlatform sharePlatform;
	private final Tencent tencent;
	private final Activity activity;
	private final Bundle bundle;
	private final IUiListener listener;

	QzoneShareRunnable(SharePlatform paramSharePlatform, Tencent paramTencent,
			Activity paramActivity, Bundle paramBundle, IUiListener paramIUiListener) {
		sharePlatform = paramSharePlatform;
		tencent = paramTencent;
		activity = paramActivity;
		bundle = paramBundle;
		listener = paramIUiListener;

	}

	public final void run() {
		tencent.shareToQzone(activity, bundle, listener);
	}
}
