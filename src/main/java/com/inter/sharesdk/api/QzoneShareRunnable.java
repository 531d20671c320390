/*
 * Wraps one Tencent shareToQzone call with its activity, bundle and listener, so it can be handed
 * to any thread or handler that runs a Runnable. The share outcome comes back through the
 * IUiListener, not through this class.
 */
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

	QzoneShareRunnable(SharePlatform sharePlatform, Tencent tencent,
			Activity activity, Bundle bundle, IUiListener listener) {
		this.sharePlatform = sharePlatform;
		this.tencent = tencent;
		this.activity = activity;
		this.bundle = bundle;
		this.listener = listener;

	}

	public final void run() {
		tencent.shareToQzone(activity, bundle, listener);
	}
}
