/*
 * Parses the app-list reply of a request made by AuthActivity and reports the outcome to that
 * activity's handler as a message code. A reply with errcode 1 and a non-empty appList becomes a
 * SUCCESS message carrying App objects. An empty or absent list shows the no-data view and sends
 * NODATA. Any other errcode, or a reply that fails to parse, sends NONETWORK.
 */
package com.inter.sharesdk.ui;

import android.os.Message;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.Data;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AppListListener implements RequestListener {
	final AuthActivity authActivity;

	AppListListener(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void onComplete(String response) {
		try {
			// No reply at all (no connection) fails like a malformed one.
			if (response == null) {
				throw new JSONException("no reply");
			}
			JSONObject result = new JSONObject(response);
			// Only errcode 1 counts as success; a missing errcode reads as 0 and takes the
			// NONETWORK branch.
			if (result.optInt("errcode") == 1) {
				JSONArray appListJsonArray = result.optJSONArray("appList");
				if ((appListJsonArray != null) && (appListJsonArray.length() > 0)) {
					ArrayList apps = new ArrayList();
					for (int i = 0; i < appListJsonArray.length(); i++) {
						JSONObject appJson = appListJsonArray.optJSONObject(i);
						apps.add(new App(appJson));
					}
					// The list travels in msg.obj, so the handler has to cast it back to a list of
					// App.
					Message msg = authActivity.mHandler.obtainMessage();
					msg.what = Data.SUCCESS;
					msg.obj = apps;
					authActivity.mHandler.sendMessage(msg);
				} else {
					authActivity.loadView.showNodataView();
					authActivity.mHandler.sendEmptyMessage(Data.NODATA);
				}
			} else {
				authActivity.mHandler.sendEmptyMessage(Data.NONETWORK);
			}
		} catch (JSONException e) {
			authActivity.mHandler.sendEmptyMessage(Data.NONETWORK);
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(InterException e) {
	}

	@Override
	public final void onIOException(IOException e) {
	}
}
