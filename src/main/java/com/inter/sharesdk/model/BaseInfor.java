/*
 * Serializable bean pairing an app code and app id with a raw, untyped ArrayList of platforms; the
 * setter stores the given list reference, so later changes to that list show through the getter.
 */
package com.inter.sharesdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseInfor implements Serializable {

	private String appCode;
	private String appId;
	private ArrayList platformList;

	public String getAppCode() {
		return appCode;
	}

	public String getAppId() {
		return appId;
	}

	public ArrayList getPlatformList() {
		return platformList;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPlatformList(ArrayList platformList) {
		this.platformList = platformList;
	}

}
