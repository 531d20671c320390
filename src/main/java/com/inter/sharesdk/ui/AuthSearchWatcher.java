/*
 * After every edit, passes the whole current text of the watched field to
 * AuthActivity.filterInput, including when the text has become empty.
 */
package com.inter.sharesdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class AuthSearchWatcher implements TextWatcher {
	final AuthActivity authActivity;

	AuthSearchWatcher(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.authActivity.filterInput(s.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}
}
