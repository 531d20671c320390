/*
 * Handles DistributeActivity's top bar: the right button sends the share, and the left one empties
 * the global url and uri lists before going back, so those shared lists start empty next time.
 */
package com.inter.sharesdk.ui;

import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.view.TopBar.TopbarOnclickListener;

final class DistributeTopBarListener implements TopbarOnclickListener {
	final DistributeActivity distributeActivity;

	DistributeTopBarListener(DistributeActivity distributeActivity) {
		this.distributeActivity = distributeActivity;
	}

	@Override
	public final void topLeftOnclick() {
		GlobarParams.urls.clear();
		GlobarParams.uris.clear();
		distributeActivity.onBackPressed();
	}

	@Override
	public final void topRightOnclick() {
		DistributeActivity.sendShare(distributeActivity);
	}
}
