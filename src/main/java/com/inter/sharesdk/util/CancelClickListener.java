/*
 * Closes the popup window it was built with when clicked, skipping the dismiss if that window is
 * no longer showing.
 */
package com.inter.sharesdk.util;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	CancelClickListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}

	}
}
