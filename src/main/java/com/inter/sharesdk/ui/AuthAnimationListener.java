package com.inter.sharesdk.ui;

import android.view.animation.Animation;

final class AuthAnimationListener implements Animation.AnimationListener {
	final AuthActivity authActivity;

	AuthAnimationListener(AuthActivity authActivity) {
		this.authActivity = authActivity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		authActivity.researchLayout.setVisibility(0);
		authActivity.inputText.requestFocus();
		authActivity.inputMethodManager.toggleSoftInput(1, 2);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
