/*
 * Turns OAuth outcome messages from the WebView activity into toasts: FAILED_OAUTH shows an
 * authorization-failed text, SUCCESS_OAUTH a success text, and other codes are ignored. Every
 * message is reported handled.
 */
package com.inter.sharesdk.ui;

import android.os.Handler;
import android.os.Message;

import com.inter.sharesdk.util.ToastUtil;

final class AuthResultHandler implements Handler.Callback {
    final WebViewActivity activity;

	@Override
	public final boolean handleMessage(Message msg) {
		  switch(msg.what) {
          case WebViewActivity.FAILED_OAUTH:
        	  ToastUtil.makeTaost("授权失败");
              break;
          case WebViewActivity.SUCCESS_OAUTH:
        	  ToastUtil.makeTaost("授权成功");
              break;
          default:
              break;
          }
		
		return true;
	}

    AuthResultHandler(WebViewActivity activity) {
        this.activity = activity;
    }
}
