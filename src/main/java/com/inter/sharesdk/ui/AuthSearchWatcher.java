package com.inter.sharesdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class AuthSearchWatcher implements TextWatcher {
	final AuthActivity authActivity;

	AuthSearchWatcher(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		this.authActivity.filterInput(paramEditable.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
