package com.inter.sharesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.ui.WebViewActivity;

public class Dispatch {
	private static Context context;
	private static App targetApp;
	private static int clickPosition;
	
	/**
	 * Stores the arguments in static fields, so each call overwrites the previous caller's context
	 * and app; the context kept is the application's, so no activity is held.
	 */
	public static void dispatchAgainstPackageName(Activity contextInput, App targetAppInput, int position){
		context = contextInput.getApplicationContext();
		targetApp = targetAppInput;
		clickPosition = position;
		
		// Sina Weibo, Tencent Weibo, Renren, QQ and Qzone are skipped here; every other package
		// opens WebViewActivity with its app id, user code and account id.
		if(!(targetApp.getPackageName().equals(Constants.SINAWEIBO)
				|| targetApp.getPackageName().equals(Constants.TENCENTWEIBO)
				|| targetApp.getPackageName().equals(Constants.RENREN)
				|| targetApp.getPackageName().equals(Constants.QQ)
				|| targetApp.getPackageName().equals(Constants.QQZONE))){
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("oAuthAppId", targetApp.getAppId());
			intent.putExtra("userCode", contextInput.getIntent().getStringExtra("userCode"));
			intent.putExtra("accountId", contextInput.getIntent().getIntExtra("accountId", 0) + "");
			// The clicked position doubles as the request code, so onActivityResult can tell which
			// list item the result belongs to.
			contextInput.startActivityForResult(intent, clickPosition);
		}
	}
}
