/*
 * Entry point holding a static context and starting machine-code login. init stores the context
 * that getContext later returns, which is null until init runs. auth reads the device id through
 * TelephonyManager, sends it as machineCode in a POST run by HttpAsyncTask, and the listener
 * receives the result. auth uses the context it is given, not the stored one.
 */
package com.inter.sharesdk.api;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.net.HttpAsyncTask;

public class InterShareSDK {

	private static Context context;
	public static final String AUTH_USER = "interShareSDK.AuthUser";
	public static final String userCodeKey = "userCode";
	public static final String accountIdKey = "accountId";

	public static void init(Context context) {
		InterShareSDK.context = context;
	}

	/**
	 * Logs in with the device id as machine code.
	 */
	public static void auth(Context context, RequestListener listener) {
		String deviceId = getDiviceId(context);
		InterParameters parameters=new InterParameters();
		parameters.add("machineCode", deviceId);
		new HttpAsyncTask(parameters, "POST", listener)
				.execute(new String[] { "http://www.share-service.example/api/account/pub/login_MC" });
		
	}

	public static String getDiviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}

	public static Context getContext() {
		return context;
	}
}
