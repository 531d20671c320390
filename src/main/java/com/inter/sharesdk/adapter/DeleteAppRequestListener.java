/*
 * Settles a row delete that has already been shown. A non-empty response whose errcode is 1 keeps
 * the removal. An empty response, any other code or unparsable JSON reinserts the removed app and
 * refreshes the list. SDK and network errors change nothing, so the row stays gone.
 */
package com.inter.sharesdk.adapter;

import android.text.TextUtils;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteAppRequestListener implements RequestListener {
	final DeleteAppClickListener clickListener;

	DeleteAppRequestListener(
			DeleteAppClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void onComplete(String response) {
		try {
			if (!TextUtils.isEmpty(response) && new JSONObject(response).optInt("errcode") == 1) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The center kept the app, so its row goes back where it was.
		DistributeAdapter adapter = clickListener.distributeAdapter;
		// Clamping keeps the insert in range if the list shrank meanwhile: position 5 with 3 items
		// left inserts at index 3, the end.
		adapter.appList.add(Math.min(clickListener.position, adapter.appList.size()), clickListener.deletedApp);
		adapter.notifyDataSetChanged();
	}

	public final void onError(InterException e) {

	}

	public final void onIOException(IOException e) {

	}

}
