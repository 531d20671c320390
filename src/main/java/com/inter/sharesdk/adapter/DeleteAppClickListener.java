package com.inter.sharesdk.adapter;

import android.view.View;

import com.inter.sharesdk.model.App;

final class DeleteAppClickListener implements View.OnClickListener {
	DeleteAppClickListener(DistributeAdapter paramDistributeAdapter,
			int paramInt) {
		this.distributeAdapter = paramDistributeAdapter;
		this.position = paramInt;

	}

	final DistributeAdapter distributeAdapter;
	final int position;
	App deletedApp;

	public final void onClick(View paramView) {
		App localApp = ((App) this.distributeAdapter.appList.get(this.position));
		deletedApp = localApp;
		this.distributeAdapter.appList.remove(localApp);
		this.distributeAdapter.notifyDataSetChanged();
		this.distributeAdapter.appService.deleteAppAuthedList(
				this.distributeAdapter.userCode, this.distributeAdapter.accountId, localApp
						.getAppId().trim(), new DeleteAppRequestListener(this));
	}

}
