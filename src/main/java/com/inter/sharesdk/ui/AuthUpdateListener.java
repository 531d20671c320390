/*
 * Receives the server's reply to the authorized-apps update sent by AuthTopBarListener. A
 * non-empty reply with errcode 1 only logs success. An empty reply, any other errcode, or
 * unparseable text shows a failure toast on the activity held by the parent listener.
 */
package com.inter.sharesdk.ui;

import android.text.TextUtils;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.util.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthUpdateListener implements RequestListener {
	final AuthTopBarListener parentListener;

	AuthUpdateListener(AuthTopBarListener authTopBarListener) {
		this.parentListener = authTopBarListener;
	}

	@Override
	public final void onComplete(String response) {
		try {
			// isEmpty also catches null, so a missing reply skips parsing and goes straight to the
			// toast.
			if (!TextUtils.isEmpty(response) && new JSONObject(response).optInt("errcode") == 1) {
				System.out.println("success");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The chooser has closed already, so the user is told the choice was not saved.
		ToastUtil.shortT(parentListener.authActivity.activity, "分享平台更新失败");
	}

	@Override
	public final void onError(InterException e) {
	}

	@Override
	public final void onIOException(IOException e) {
	}
}
