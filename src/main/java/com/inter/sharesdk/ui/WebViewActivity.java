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
		IntentFilter localIntentFilter = new IntentFilter(
				AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS);
		registerReceiver(this.authReceiver, localIntentFilter);
		if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(accountId))
			ToastUtil.makeTaost("accountId and userCode can't be null.");
		else {
			WebView localWebView = new WebView(this);
			localWebView.setBackgroundColor(Color.WHITE);
			this.url = ("https://www.oauth-host.example/api/oAuth/startOAuth?oAuthAppId=" + appId + "&accountId=" + accountId + "&userCode=" + userCode);
			setContentView(localWebView);
			DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
			int i = localDisplayMetrics.densityDpi;
			WebSettings.ZoomDensity localZoomDensity = WebSettings.ZoomDensity.MEDIUM;
			if (i <= DisplayMetrics.DENSITY_LOW)
				localZoomDensity = WebSettings.ZoomDensity.CLOSE;
			else if ((i >= DisplayMetrics.DENSITY_LOW) && (i <= DisplayMetrics.DENSITY_HIGH))
				localZoomDensity = WebSettings.ZoomDensity.MEDIUM;
			else if (i >= DisplayMetrics.DENSITY_HIGH)
				localZoomDensity = WebSettings.ZoomDensity.FAR;
			WebSettings localWebSettings = localWebView.getSettings();
			localWebSettings.setJavaScriptEnabled(true);
			localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			localWebSettings.setSupportZoom(true);
			localWebSettings.setBuiltInZoomControls(true);
			localWebSettings.setUseWideViewPort(true);
			localWebSettings.setLoadWithOverviewMode(true);
			localWebSettings.setDefaultZoom(localZoomDensity);
			localWebView.setWebChromeClient(new ProgressChromeClient(this));
			localWebView.setWebViewClient(new PageWebViewClient(this, localWebView));
			localWebView.loadUrl(this.url);
			localWebView.addJavascriptInterface(new JsBridge(this), "HTMLOUT");
			this.mHandler = new Handler(new AuthResultHandler(this));
		}
	}
}
