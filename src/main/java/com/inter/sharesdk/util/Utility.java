/*
 * Builds form-encoded strings from InterParameters and uses the same output for GET query strings
 * and for POST bodies.
 */
package com.inter.sharesdk.util;

import com.inter.sharesdk.model.InterParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utility {
	/**
	 * GET请求的查询串
	 */
	public static String encodeUrl(InterParameters parameters) {
		return encodeParameters(parameters);
	}

	/**
	 * 表单编码的请求体：key=value以&连接，按UTF-8编码
	 */
	public static String encodeParameters(InterParameters parameters) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < parameters.size(); i++) {
				if (i > 0) {
					sb.append("&");
				}
				// Keys and values are escaped separately, so a key "a b" with value "x&y" becomes
				// a+b=x%26y. An empty parameter set gives an empty string.
				sb.append(URLEncoder.encode(parameters.getKey(i), "UTF-8")).append("=")
						.append(URLEncoder.encode(parameters.getValue(i), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
