/*
 * Turns the platform's default proxy host and port into an HttpHost for HTTP clients, and returns
 * null when no proxy host is set.
 */
package com.inter.sharesdk.util;

import android.net.Proxy;
import android.text.TextUtils;

import org.apache.http.HttpHost;

public class NetStateManager {
	/**
	 * 当前网络的代理，没有代理时为null
	 */
	@SuppressWarnings("deprecation")
	public static HttpHost getAPN() {
		String host = Proxy.getDefaultHost();
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		return new HttpHost(host, Proxy.getDefaultPort());
	}
}
