package com.inter.sharesdk.ui;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;

import java.io.IOException;

final class AuthUpdateListener implements RequestListener {
	final AuthTopBarListener parentListener;

	AuthUpdateListener(AuthTopBarListener authTopBarListener) {
		this.parentListener = authTopBarListener;
	}

	@Override
	public final void onComplete(String paramString) {
		System.out.println("success");
	}

	@Override
	public final void onError(InterException paramInterException) {
	}

	@Override
	public final void onIOException(IOException paramIOException) {
	}
}
