/*
 * Holds one platform's settings as strings, set through write-only setters. Because it is
 * Serializable, an instance can be put in an Intent extra or a Bundle.
 */
package com.inter.sharesdk.Platform;

import java.io.Serializable;

/**
 * InterShareSDK.xml中一个平台的配置
 */
public class PlatformConfig implements Serializable {
	private String platformName;
	private String appKey;
	private String appId;
	private String appSecret;
	private String redirectUrl;
	/**
	 * Stored as text, not as a boolean, so the configured value is kept exactly as given.
	 */
	private String enable;

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}
}
