/*
 * Serializable platform entry parsed from a JSON object the same way as App, keeping the name,
 * ids, logo, authorization flag and description parts. Only isOAuth can change after construction.
 * getPlatformInfo gives a longer English summary, while toString gives a short one with the name,
 * id and authorization flag.
 */
package com.inter.sharesdk.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Platform implements Serializable {

	private String name;
	private String packageName;
	private String appId;
	private String appLogo;
	private String description;
	
	private int isOAuth;
	private String oAuthURL;
	private String localOAuthURL;
	private String count;
	private int isHide = 1;
	private Integer order = -1;
	
	private	 String type;
	private String time;
	private String brief;
	private String downURL;
	private String language;
	private String version;


	
	public Platform(JSONObject jo) {
		this.packageName = jo.optString("appPackage");
		this.appId = jo.optString("appId");
		// Unlike App and Category, a slash is inserted between the host prefix and img, so an img
		// that already starts with a slash ends up with two.
		this.appLogo = "http://www.sharehub.example/" + jo.optString("img");
		this.description = jo.optString("description");
		this.name = jo.optString("name");
		this.oAuthURL = jo.optString("oAuthURL");
		this.isOAuth = jo.optInt("isOAuth");
		this.localOAuthURL = jo.optString("localOAuthURL");
		this.count = jo.optString("count");
		if(jo.has("description")) {
			try {
				// A description that is not an object makes optJSONObject return null, and the
				// next call throws. The catch swallows it, so the six description fields stay null
				// while description keeps its plain string.
				JSONObject des = jo.optJSONObject("description");
				this.type = des.optString("type");
				this.time = des.optString("time");
				this.brief = des.optString("brief");
				this.downURL = des.optString("downURL");
				this.language = des.optString("language");
				this.version = des.optString("version");
			} catch (Exception e) {
			}
			
		}
	}

	public String getAppId() {
		return appId;
	}

	public String getAppLogo() {
		return appLogo;
	}
	
	public String getAppPackageName() {
		return packageName;
	}

	public String getBrief() {
		return brief;
	}

	public int getIsOAuth() {
		return isOAuth;
	}

	public String getLanguage() {
		return language;
	}


	public String getName() {
		return name;
	}
	
	public String getPlatformInfo() {
		return "Platform [packageName=" + packageName + ", appId=" + appId
				+ ", isOAuth=" + isOAuth + ", name=" + name + ", appLogo="
				+ appLogo + ", time=" + time + ", brief=" + brief
				+ ", language=" + language + "]";
	}

	public String getTime() {
		return time;
	}


	public void setIsOAuth(int isOAuth) {
		this.isOAuth = isOAuth;
	}


	@Override
	public String toString() {
		return "--[ 平台名称:" + name + ", 平台Id：" + appId
				+ ", 是否授权:" + isOAuth + "]--";
	}

}
