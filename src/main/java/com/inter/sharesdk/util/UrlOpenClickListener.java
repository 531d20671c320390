/*
 * On click, closes its popup and opens the stored URL with an ACTION_VIEW intent; PopupUtil
 * attaches it to the new-version prompt's right button.
 */
package com.inter.sharesdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

final class UrlOpenClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;
	private final String url;
	private final Context context;

	UrlOpenClickListener(PopupWindow popupWindow, String url, final Context context) {
		this.popupWindow = popupWindow;
		this.url = url;
		this.context = context;

	}

	@Override
	public final void onClick(View view) {
		// Nothing opens if the popup was already dismissed.
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(intent);
		}

	}
}
