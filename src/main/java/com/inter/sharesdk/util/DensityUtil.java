/*
 * Converts dp to pixels, rounded to the nearest pixel: 33 dp at density 1.5 is 49.5, and adding
 * 0.5 gives 50.
 */
package com.inter.sharesdk.util;

import android.content.Context;

public class DensityUtil {
	/**
	 * dp转换为当前屏幕密度下的像素
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
