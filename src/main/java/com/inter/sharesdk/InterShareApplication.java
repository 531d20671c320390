/*
 * Keeps the running application object in a static field once it is created, and owns one
 * share-platform list that callers change in place instead of replacing.
 */
package com.inter.sharesdk;

import android.app.Application;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.BaseInfor;

import java.util.ArrayList;

public class InterShareApplication extends Application {
	/**
	 * Null until onCreate has run, so getInstance must not be called before the application is
	 * created.
	 */
	private static InterShareApplication instance;
	/**
	 * 分享界面缓存的平台列表，始终是同一个实例
	 */
	private final ArrayList<App> shareApps = new ArrayList<App>();
	private BaseInfor baseInfor;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static InterShareApplication getInstance() {
		return instance;
	}

	public ArrayList<App> getShareApps() {
		return shareApps;
	}

	public void setBaseInfor(BaseInfor baseInfor) {
		this.baseInfor = baseInfor;
	}
}
