/*
 * Forwards page-load progress to the default WebChromeClient and logs each new percentage, 0 to
 * 100, at error level under the tag Progress.
 */
package com.inter.sharesdk.ui;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		  super.onProgressChanged(view, newProgress);  
		   Log.e("Progress", newProgress+"");
	}
}
