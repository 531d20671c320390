/*
 * Encodes and decodes strings as Base64 using Android's Base64 with DEFAULT flags and the platform
 * default charset.
 */
package com.inter.sharesdk.util;

import android.util.Base64;

public class Base64Util {
	/**
	 * base64 编码
	 */
	public static String encode(String source){
		return new String(Base64.encode(source.getBytes(), Base64.DEFAULT));
	}

	/**
	 * base64 解码
	 */
	public static String decode(String source){
		return new String(Base64.decode(source.getBytes(), Base64.DEFAULT));
	}
}
