// Stand-in for the QQ SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Keeps what it was last handed, so the calling app can see what was shared.
 */
public class Tencent {
	public Bundle lastQQShare;
	public Bundle lastQzoneShare;

	/**
	 * Only keeps params; unlike the QQ SDK, nothing is shared and listener is never called.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastQQShare = params;
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastQzoneShare = params;
	}
}
