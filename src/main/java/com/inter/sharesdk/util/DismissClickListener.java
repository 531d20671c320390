/*
 * Closes its popup window on click, only while it is still showing; PopupUtil attaches it to the
 * new-version prompt's left button.
 */
package com.inter.sharesdk.util;

import android.view.View;
import android.widget.PopupWindow;

final class DismissClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	DismissClickListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		if (this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
		}

	}
}
