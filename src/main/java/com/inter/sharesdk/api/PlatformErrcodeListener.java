package com.inter.sharesdk.api;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class PlatformErrcodeListener implements RequestListener {

	final SharePlatform sharePlatform;

	PlatformErrcodeListener(SharePlatform paramSharePlatform) {
		this.sharePlatform = paramSharePlatform;
	}

	public final void onComplete(String paramString) {

		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			localJSONObject.optInt("errcode");
			return;
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}

	public final void onError(InterException paramInterException) {

	}

	public final void onIOException(IOException paramIOException) {

	}

}
