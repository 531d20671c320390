/*
 * Resolves resource ids by type and name at run time in the running app's package, so callers need
 * no generated R constants.
 */
package com.inter.sharesdk.util;

import android.content.Context;

public class MResource {
	/**
	 * 按名称和类型查找本应用包内的资源id，找不到时为0
	 */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
