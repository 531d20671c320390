/*
 * Holds process-wide constants: database name and version, storage directories, app package names
 * to match against, broadcast action strings, flags and list scopes. Two fields, isClicking and
 * COLLECT_VIEW, are not final, so any code can change them.
 */
package com.inter.sharesdk.util;

import android.os.Environment;
import android.view.View;

import java.io.File;

public class Constants {
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "interShareSDK_db";
	public static final String APP_FROM = "1";
	public static final String APP_TO = "2";
	
	public static final String APP_SITE = "base";
	
	/**
	 * Computed once when the class initializes, from the external storage root at that moment; for
	 * example, a root of /sdcard gives /sdcard/base/, and each directory below adds its own name
	 * and a trailing separator.
	 */
	public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory()
	+ File.separator+ APP_SITE + File.separator;
	 public static final String LOGS_DIR = EXTERNAL_DIR + "logs"+ File.separator;
	 public  static final String CACHE_DIR = EXTERNAL_DIR + "cache"+ File.separator;
	 public  static final String SCREENSHOT_DIR = EXTERNAL_DIR + "screenshot"+ File.separator;
	 public  static final String IMG_DIR = EXTERNAL_DIR + "images"+ File.separator;
	 
	 /**
	  * Android package names, compared against an app's package name to decide how that app is
	  * handled.
	  */
	 public static final String QQ = "com.tencent.mobileqq";
	 public static final String QQZONE = "com.qzone";
	 public static final String WANGYI = "com.netease.wb";
	 public static final String SINAWEIBO = "com.sina.weibo";
	 public static final String TENCENTWEIBO = "com.tencent.WBlog";
	 public static final String SOUHUXINWEN = "com.cola.twisohu";
	 public static final String YIXIN = "im.yixin";
	 public static final String DOUBAN = "com.douban.shuo";
	 public static final String KAIXINGWANG = "com.kaixin001.activity";
	 public static final String RENREN = "com.renren.mobile.android";
	
	 public static final boolean SYSTEM_OUT = false;
	 public static final boolean ISCODER = true;
	 public static final int MAC_CODE = 2;
	 public static final int REG = 1;
	 public static final String LOGINSTATUS = "loginStatus";
	 public static final String LOGINFINISH = "com.inter.shareSDK.loginFinish";
	 public static final String RE_OAUTH2 = "com.inter.shareSDK.re_oAuth";
	 public static final String UPDATELIST = "com.inter.shareSDK.updatelist";//重新获取列表
	 
	 /**
	  * Mutable and unsynchronized, so its value is whatever the last writer set.
	  */
	 public static boolean isClicking = false;
	 public static final boolean DEBUG = true;
	 public static final boolean PERSISTLOG = false;
	 /**
	  * Thirty minutes in milliseconds: 1000 × 60 × 30 = 1,800,000.
	  */
	 public static final int CONFIG_CACHE_TIMEOUT = 1000 * 60 * 30;
	 public static final String AUTO_UPDATE = "auto_update";
	 
	 public static final String DEFAULT_LOG_TAG = "base";
	 public static final boolean isIntranet = false;//内网
	 public static final String SHARE_NEW_TAP = "SHARE_NEW_TAP";//收藏分享新tab
	 public static final String SHARE_HOT_TAP = "SHARE_HOT_TAP";//收藏分享热门tab
	 /**
	  * A static View reference; a View stored here stays reachable until the field is set back to
	  * null.
	  */
	 public static View COLLECT_VIEW = null;
    
		
	public static final String SCOPE_ALL = "0"; // 全部
	public static final String SCOPE_HOT = "1"; // 热门
	public static final String SCOPE_NEWHOT = "2"; // 最热
}
