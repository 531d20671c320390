/*
 * Reacts to the UPDATELIST broadcast by marking the app at the sent list position as authorized,
 * redrawing the list and hiding the search layout.
 */
package com.inter.sharesdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.util.Constants;

final class AppUpdateReceiver extends BroadcastReceiver {
	final AuthActivity authActivity;

	AppUpdateReceiver(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// -1 means the extra was absent; that, or a missing adapter, makes the broadcast a no-op.
		int position = intent.getIntExtra("position", -1);
		if ((intent.getAction().equals(Constants.UPDATELIST))
				&& (authActivity.adapter != null) && (position >= 0)) {
			((App) authActivity.allApps.get(position)).setIsOAuth(1);
			authActivity.adapter.notifyDataSetChanged();
			authActivity.researchLayout.setVisibility(View.GONE);
		}
	}
}
