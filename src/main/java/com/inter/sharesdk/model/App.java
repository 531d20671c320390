/*
 * Serializable holder for one app entry, filled either through setters or by the constructor from
 * a JSON object whose keys differ from the field names, for example appPackage into packageName
 * and img into appLogo. Besides the parsed data it keeps per-entry state set from outside, such as
 * install, tap, useCount, checkStatus and an attached SlideView. toString reports only some of the
 * fields, under the label Platform.
 */
package com.inter.sharesdk.model;

import com.inter.sharesdk.view.SlideView;

import java.io.Serializable;

import org.json.JSONObject;

public class App implements Serializable {

	private String name;
	private String packageName;
	private String appId;
	private String appLogo;
	private String description;
	
	private String type;
	private String time;
	private String brief;
	private String downURL;
	private String language;
	private String version;
	private String localOAuthURL;
	
	private String oAuthURL;
	private int isOAuth;
	private String count;
	private boolean install;
	/**
	 * Defaults: isHide starts at 1 and order at -1, and because order is a boxed Integer, setOrder
	 * can also make it null.
	 */
	private int isHide = 1;
	private String tap;
	private Integer order = -1;
	private SlideView slideView;
	private int useCount;
	
	private int checkStatus = 0;
	
	
	
	public App() {

	}

	/**
	 * Missing string keys become empty strings and a missing isOAuth becomes 0, since optString
	 * and optInt return those defaults; a null jo throws NullPointerException.
	 */
	public App(JSONObject jo) {
		this.packageName = jo.optString("appPackage");
		this.appId = jo.optString("appId");
		// The img value is appended to a fixed host prefix with no separator, so an img of /a.png
		// yields the prefix followed by /a.png, and a missing img leaves only the prefix.
		this.appLogo = "http://www.sharehub.example" + jo.optString("img");
		// If description holds a nested object, optString returns its JSON text, so this field
		// gets the raw object text while the block below splits out its parts.
		this.description = jo.optString("description");
		this.name = jo.optString("name");
		this.oAuthURL = jo.optString("oAuthURL");
		this.isOAuth = jo.optInt("isOAuth");
		this.localOAuthURL = jo.optString("localOAuthURL");
		this.count = jo.optString("count");
		if(jo.has("description")) {
			try {
				// When description is not a JSON object, optJSONObject returns null and the first
				// optString call throws; the catch swallows it, and type, time, brief, downURL,
				// language and version all stay null.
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

	public String getBrief() {
		return brief;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public String getDownURL() {
		return downURL;
	}

	public boolean getInstall() {
		return install;
	}

	public int getIsHide() {
		return isHide;
	}

	public int getIsOAuth() {
		return isOAuth;
	}

	public String getLanguage() {
		return language;
	}

	public String getLocalOAuthURL() {
		return localOAuthURL;
	}

	public String getName() {
		return name;
	}

	public Integer getOrder() {
		return order;
	}

	public String getPackageName() {
		return packageName;
	}

	public SlideView getSlideView() {
		return slideView;
	}

	public String getTap() {
		return tap;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public int getUseCount() {
		return useCount;
	}

	public String getVersion() {
		return version;
	}

	public String getoAuthURL() {
		return oAuthURL;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public void setDownURL(String downURL) {
		this.downURL = downURL;
	}

	public void setInstall(boolean install) {
		this.install = install;
	}

	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}

	public void setIsOAuth(int isOAuth) {
		this.isOAuth = isOAuth;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLocalOAuthURL(String localOAuthURL) {
		this.localOAuthURL = localOAuthURL;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}

	public void setTap(String tap) {
		this.tap = tap;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setoAuthURL(String oAuthURL) {
		this.oAuthURL = oAuthURL;
	}

	@Override
	public String toString() {
		return "Platform [packageName=" + packageName + ", appId=" + appId
				+ ", appLogo=" + appLogo + ", description=" + description
				+ ", name=" + name + ", isHide=" + isHide + ", useCount="
				+ useCount + ", order=" + order + ", oAuthURL=" + oAuthURL
				+ "]";
	}

}
