/*
 * Keeps link navigation inside the activity's WebView: each URL a page tries to open is loaded
 * into the stored WebView and reported as handled, while page start and finish defer to default
 * behaviour.
 */
package com.inter.sharesdk.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient {
	final WebViewActivity activity;
	private final WebView webView;

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.loadUrl(url);
		return true;
	}

	PageWebViewClient(WebViewActivity activity, WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}
}
