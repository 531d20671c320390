/*
 * Keeps DistributeActivity's remaining-characters label in step with its text box. onTextChanged
 * stores the new text; afterTextChanged, which Android calls after it, writes the maximum minus
 * that text's length as "remaining/max".
 */
package com.inter.sharesdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class DistributeTextWatcher implements TextWatcher {
	private CharSequence lastText;
	final DistributeActivity distributeActivity;

	DistributeTextWatcher(DistributeActivity distributeActivity) {
		this.distributeActivity = distributeActivity;
	}

	@Override
	public final void afterTextChanged(Editable text) {
		// For example, a maximum of 140 with 20 typed characters gives "120/140", and 150
		// characters give "-10/140".
		int i = distributeActivity.maxTextLength_ - this.lastText.length();
		distributeActivity.remainWords.setText(new StringBuilder(String.valueOf(i)).append("/").append(distributeActivity.maxTextLength_).toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
		this.lastText = text;
	}
}
