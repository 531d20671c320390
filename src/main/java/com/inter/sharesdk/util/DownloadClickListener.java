/*
 * On click, closes the download popup and opens the app's download URL with an ACTION_VIEW intent,
 * so the system chooses which installed activity handles that address.
 */
package com.inter.sharesdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.inter.sharesdk.model.App;

final class DownloadClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	private final App app;
	private final Context context;

	DownloadClickListener(PopupWindow popupWindow, App app, final Context context) {
		this.popupWindow = popupWindow;
		this.app = app;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		// Only a popup that is still showing leads to the intent, so a click after dismissal opens
		// nothing.
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			Uri uri = Uri.parse(app.getDownURL());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(intent);
		}

	}
}
