/*
 * Runs the OAuth step in a WebView. It loads the start page for the app, account and user named in
 * the intent, and the page reports back through the HTMLOUT JavaScript bridge, whose messages
 * reach mHandler. An AuthReceiver for the auth-success action is registered for the activity's
 * whole life.
 */
package com.inter.sharesdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.receiver.AuthReceiver;
import com.inter.sharesdk.util.ToastUtil;

public class WebViewActivity extends Activity {
	ShareParams shareParams;
	String appId;
	private AuthReceiver authReceiver;
	private String accountId;
	private String userCode;
	private String url;
	
	Handler mHandler;
	public static boolean mAuth = false;
	/**
	 * Message codes that JsBridge sends to mHandler.
	 */
	public static final int SUCCESS_OAUTH = 1; 
	public static final int FAILED_OAUTH = 0; 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered in every onCreate, so released in every onDestroy.
		unregisterReceiver(authReceiver);
	}
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appId = getIntent().getStringExtra("oAuthAppId");
		accountId = getIntent().getStringExtra("accountId");
		userCode = getIntent().getStringExtra("userCode");
		shareParams = (ShareParams) getIntent().getSerializableExtra("params");
		authReceiver = new AuthReceiver();
		IntentFilter filter = new IntentFilter(
				AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
		registerReceiver(this.authReceiver, filter);
		// Without both ids, no page loads and no handler is created; only a toast is shown.
		if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(accountId))
			ToastUtil.makeTaost("accountId and userCode can't be null.");
		else {
			WebView webView = new WebView(this);
			webView.setBackgroundColor(Color.WHITE);
			this.url = ("https://www.oauth-host.example/api/oAuth/startOAuth?oAuthAppId=" + appId + "&accountId=" + accountId + "&userCode=" + userCode);
			setContentView(webView);
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int dpi = metrics.densityDpi;
			WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			// Zoom follows screen density: up to low density (120 dpi) is CLOSE, up to high
			// density (240) is MEDIUM, and above that is FAR. A 160 dpi screen gets MEDIUM and a
			// 320 dpi one gets FAR.
			if (dpi <= DisplayMetrics.DENSITY_LOW)
				zoomDensity = WebSettings.ZoomDensity.CLOSE;
			else if ((dpi >= DisplayMetrics.DENSITY_LOW) && (dpi <= DisplayMetrics.DENSITY_HIGH))
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			else if (dpi >= DisplayMetrics.DENSITY_HIGH)
				zoomDensity = WebSettings.ZoomDensity.FAR;
			WebSettings settings = webView.getSettings();
			// JavaScript must be on for the page to call the HTMLOUT bridge; caching is off, so
			// each start loads the page afresh.
			settings.setJavaScriptEnabled(true);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setDefaultZoom(zoomDensity);
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new PageWebViewClient(this, webView));
			webView.loadUrl(this.url);
			webView.addJavascriptInterface(new JsBridge(this), "HTMLOUT");
			// JsBridge posts SUCCESS_OAUTH or FAILED_OAUTH here, and AuthResultHandler handles
			// them.
			this.mHandler = new Handler(new AuthResultHandler(this));
		}
	}
}
