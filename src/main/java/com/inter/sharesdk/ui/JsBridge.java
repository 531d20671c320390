/*
 * Lets the OAuth page in WebViewActivity report its outcome; these methods are called from the
 * page's JavaScript. Both turn a positive errcode into SUCCESS_OAUTH on the activity's handler,
 * plus an ACTION_RECEIVER_AUTH_SUCCESS broadcast that carries the share params. Anything else
 * becomes FAILED_OAUTH. WebViewActivity registers an AuthReceiver for that action, so its own
 * receiver is among those that get the broadcast.
 */
package com.inter.sharesdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.inter.sharesdk.receiver.AuthReceiver;

import org.json.JSONException;
import org.json.JSONObject;

final class JsBridge {
	final WebViewActivity activity;

	JsBridge(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes the raw reply text; text that is not valid JSON counts as a failure.
	 */
	@JavascriptInterface
	public final void processHTML(String response) {
		try {
			JSONObject result = new JSONObject(response);
			if (result.optInt("errcode") > 0) {
				this.activity.mHandler.sendEmptyMessage(WebViewActivity.SUCCESS_OAUTH);
				Intent intent = new Intent(
						AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
				Bundle bundle = new Bundle();
				bundle.putSerializable("params",
						this.activity.shareParams);
				intent.putExtra("bundle", bundle);
				this.activity.sendBroadcast(intent);
			} else {
				this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
			}
		} catch (JSONException e) {
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
		}
	}

	/**
	 * Unlike processHTML, this also puts appId in the broadcast and closes the activity on either
	 * outcome.
	 */
	@JavascriptInterface
	public final void processHTMLs(int errcode) {
		if (errcode > 0) {
			Intent intent = new Intent(AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
			Bundle bundle = new Bundle();
			bundle.putSerializable("params", this.activity.shareParams);
			intent.putExtra("bundle", bundle);
			intent.putExtra("appId", this.activity.appId);
			this.activity.sendBroadcast(intent);
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.SUCCESS_OAUTH);
			this.activity.finish();
		} else {
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
			this.activity.finish();
		}
	}
}
