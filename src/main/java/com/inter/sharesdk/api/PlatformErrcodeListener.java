/*
 * Listener that turns a reply into a JSONObject and reads errcode without using the value.
 * Malformed JSON prints a stack trace; SDK and network errors are ignored.
 */
package com.inter.sharesdk.api;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class PlatformErrcodeListener implements RequestListener {

	final SharePlatform sharePlatform;

	PlatformErrcodeListener(SharePlatform sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public final void onComplete(String response) {

		try {
			// Non-JSON text throws here and goes to the catch below.
			JSONObject result = new JSONObject(response);
			result.optInt("errcode");
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void onError(InterException e) {

	}

	public final void onIOException(IOException e) {

	}

}
