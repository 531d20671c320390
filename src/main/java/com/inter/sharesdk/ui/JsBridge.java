package com.inter.sharesdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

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
				this.activity.mHandler.sendEmptyMessage(1);
				Intent localIntent = new Intent(
						"com.inter.sharesdk.action.receiver.auth");
				Bundle localBundle = new Bundle();
				localBundle.putSerializable("params",
						this.activity.shareParams);
				localIntent.putExtra("bundle", localBundle);
				this.activity.sendBroadcast(localIntent);
			} else {
				this.activity.mHandler.sendEmptyMessage(0);
			}
		} catch (JSONException localJSONException) {
			this.activity.mHandler.sendEmptyMessage(0);
		}
	}

	@JavascriptInterface
	public final void processHTMLs(int paramInt) {
		if (paramInt > 0) {
			Intent localIntent = new Intent("com.inter.sharesdk.action.receiver.auth");
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("params", this.activity.shareParams);
			localIntent.putExtra("bundle", localBundle);
			localIntent.putExtra("appId", this.activity.appId);
			this.activity.sendBroadcast(localIntent);
			this.activity.mHandler.sendEmptyMessage(1);
			this.activity.finish();
		} else {
			this.activity.mHandler.sendEmptyMessage(0);
			this.activity.finish();
		}
	}
}
