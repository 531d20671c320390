/*
 * When the animation it is attached to finishes, shows AuthActivity's search layout, focuses its
 * input box and brings up the soft keyboard, so typing can start at once.
 */
package com.inter.sharesdk.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

final class AuthAnimationListener implements Animation.AnimationListener {
	final AuthActivity authActivity;

	AuthAnimationListener(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		authActivity.researchLayout.setVisibility(View.VISIBLE);
		authActivity.inputText.requestFocus();
		// toggleSoftInput flips the keyboard's current state rather than forcing it open.
		authActivity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
