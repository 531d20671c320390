/*
 * Handles AuthActivity's top bar: the left button goes back, and the right one saves the apps the
 * user checked. Saving rebuilds the static selection from every app whose check status is
 * positive. It then sends their ids to the server through AuthUpdateListener and closes the
 * activity with RESULT_OK at once, without waiting for the reply.
 */
package com.inter.sharesdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.util.ToastUtil;
import com.inter.sharesdk.view.TopBar.TopbarOnclickListener;

final class AuthTopBarListener implements TopbarOnclickListener {
	final AuthActivity authActivity;

	AuthTopBarListener(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void topLeftOnclick() {
		this.authActivity.onBackPressed();
	}

	@Override
	public final void topRightOnclick() {
		AuthActivity.mSelectedApps.clear();
		for (int i = 0; i < this.authActivity.allApps.size(); i++) {
			if (((App) authActivity.allApps.get(i)).getCheckStatus() > 0) {
				AuthActivity.mSelectedApps
						.add((App) authActivity.allApps.get(i));
				authActivity.cachedApps
						.add(((App) authActivity.allApps.get(i)).getAppId());
			}
		}
		if (AuthActivity.mSelectedApps.size() > 0) {
			// The ids go as one string with the list's brackets cut off, so "[3, 7]" becomes "3,
			// 7".
			authActivity.sharePlatform.updateAppAuthedList(authActivity.cachedApps.toString().substring(1, -1 + authActivity.cachedApps.toString().length()), this.authActivity.userCode, this.authActivity.accountId, new AuthUpdateListener(this));
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("selectedAppid", authActivity.selectedAppIds);
			intent.putExtras(bundle);
			authActivity.setResult(Activity.RESULT_OK, intent);
			authActivity.finish();
		} else {
			// When nothing is checked, the activity stays open and a toast asks the user to make a
			// choice first.
			ToastUtil.shortT(authActivity.activity, "先选中要添加的分享平台");
		}
	}
}
