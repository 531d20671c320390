package com.inter.sharesdk.util;

import android.content.Context;
import android.widget.Toast;

import com.inter.sharesdk.api.InterShareSDK;

public class ToastUtil {
	/**
	 * One Toast is reused by shortT and longT, so a new message replaces the one on screen instead
	 * of queuing; it keeps the application context of the first Context it was given.
	 */
	private static Toast toast;
	public static void makeTaost(String message){
		// Uses the SDK context, so InterShareSDK must have been initialised first.
		Toast.makeText(InterShareSDK.getContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	public static void shortT(Context context, String message) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), message,Toast.LENGTH_SHORT);
			toast.show();
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public static void longT(Context context, String message) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), message,Toast.LENGTH_LONG);
			toast.show();
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.show();
		}
	}
}
