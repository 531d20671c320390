/*
 * Turns a click on the view it is attached to into a fresh load of AuthActivity's app list.
 */
package com.inter.sharesdk.ui;

import android.view.View;

final class AuthClickListener implements View.OnClickListener {
	final AuthActivity authActivity;

	AuthClickListener(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void onClick(View view) {
		authActivity.loadAppList();
	}
}
