package com.inter.sharesdk.adapter;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;

import java.io.IOException;

final class DeleteAppRequestListener implements RequestListener {
	final DeleteAppClickListener clickListener;

	DeleteAppRequestListener(
			DeleteAppClickListener paramDeleteAppClickListener) {
		this.clickListener = paramDeleteAppClickListener;
	}

	public final void onComplete(String paramString) {

	}

	public final void onError(InterException paramInterException) {

	}

	public final void onIOException(IOException paramIOException) {

	}

}
