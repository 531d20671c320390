/*
 * Deletes one row on tap. The app at the stored position leaves the adapter list and the list
 * redraws at once. Only then is the server delete sent, with the user code, the account id and the
 * trimmed app id.
 */
package com.inter.sharesdk.adapter;

import android.view.View;

import com.inter.sharesdk.model.App;

final class DeleteAppClickListener implements View.OnClickListener {
	DeleteAppClickListener(DistributeAdapter distributeAdapter,
			int position) {
		this.distributeAdapter = distributeAdapter;
		this.position = position;

	}

	final DistributeAdapter distributeAdapter;
	final int position;
	/**
	 * Kept so the response listener can put this exact app back if the server does not confirm the
	 * delete.
	 */
	App deletedApp;

	public final void onClick(View view) {
		App app = ((App) this.distributeAdapter.appList.get(this.position));
		deletedApp = app;
		this.distributeAdapter.appList.remove(app);
		this.distributeAdapter.notifyDataSetChanged();
		this.distributeAdapter.appService.deleteAppAuthedList(
				this.distributeAdapter.userCode, this.distributeAdapter.accountId, app
						.getAppId().trim(), new DeleteAppRequestListener(this));
	}

}
