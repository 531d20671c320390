/*
 * Acts both as a broadcast receiver that only logs each intent and as a request listener that
 * shows a success toast when a JSON response reports errcode 1; the error callbacks do nothing.
 */
package com.inter.sharesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.util.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthReceiver extends BroadcastReceiver implements RequestListener {
	public static final String ACTION_RECEIVER_AUTH_SUCCESS = "com.inter.sharesdk.action.receiver.auth";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("receiver", intent.toString());
	}

	@Override
	public void onComplete(String response) {
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject result = new JSONObject(response);
				// optInt gives 0 when errcode is missing or not a number, so only an explicit 1
				// shows the toast; empty or null responses are skipped and invalid JSON is only
				// printed.
				if (result.optInt("errcode") == 1) {
					ToastUtil.makeTaost("分享成功");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(InterException e) {
	}

	@Override
	public void onIOException(IOException ioe) {
	}
}
