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
	public final void onComplete(String paramString) {
		try {
			// No reply at all (no connection) fails like a malformed one.
			if (paramString == null) {
				throw new JSONException("no reply");
			}
			JSONObject localJSONObject1 = new JSONObject(paramString);
			if (localJSONObject1.optInt("errcode") == 1) {
				JSONArray localJSONArray = localJSONObject1.optJSONArray("appList");
				if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
					ArrayList localArrayList = new ArrayList();
					for (int i = 0; i < localJSONArray.length(); i++) {
						JSONObject localJSONObject2 = localJSONArray.optJSONObject(i);
						localArrayList.add(new App(localJSONObject2));
					}
					Message localMessage = authActivity.mHandler.obtainMessage();
					localMessage.what = Data.SUCCESS;
					localMessage.obj = localArrayList;
					authActivity.mHandler.sendMessage(localMessage);
				} else {
					authActivity.loadView.showNodataView();
					authActivity.mHandler.sendEmptyMessage(Data.NODATA);
				}
			} else {
				authActivity.mHandler.sendEmptyMessage(Data.NONETWORK);
			}
		} catch (JSONException localJSONException) {
			authActivity.mHandler.sendEmptyMessage(Data.NONETWORK);
			localJSONException.printStackTrace();
		}
	}

	@Override
	public final void onError(InterException paramInterException) {
	}

	@Override
	public final void onIOException(IOException paramIOException) {
	}
}
