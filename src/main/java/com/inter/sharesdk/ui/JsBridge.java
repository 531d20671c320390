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

	@JavascriptInterface
	public final void processHTML(String paramString) {
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			if (localJSONObject.optInt("errcode") > 0) {
				this.activity.mHandler.sendEmptyMessage(WebViewActivity.SUCCESS_OAUTH);
				Intent localIntent = new Intent(
						AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
				Bundle localBundle = new Bundle();
				localBundle.putSerializable("params",
						this.activity.shareParams);
				localIntent.putExtra("bundle", localBundle);
				this.activity.sendBroadcast(localIntent);
			} else {
				this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
			}
		} catch (JSONException localJSONException) {
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
		}
	}

	@JavascriptInterface
	public final void processHTMLs(int paramInt) {
		if (paramInt > 0) {
			Intent localIntent = new Intent(AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("params", this.activity.shareParams);
			localIntent.putExtra("bundle", localBundle);
			localIntent.putExtra("appId", this.activity.appId);
			this.activity.sendBroadcast(localIntent);
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.SUCCESS_OAUTH);
			this.activity.finish();
		} else {
			this.activity.mHandler.sendEmptyMessage(WebViewActivity.FAILED_OAUTH);
			this.activity.finish();
		}
	}
}
