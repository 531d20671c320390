/*
 * Shared integer constants: request types and scroll directions for lists, a page size of 20 items
 * per load, and codes for the outcomes of loading, sharing, authorization, version checks,
 * registration, login and deletion. The values are not all distinct. TYPE_NEW_RE and TYPE_HISTORY
 * are both 1, TYPE_NEW and TYPE_HISTORY_RE are both -1, FULLDATA and FILE_DOWNLOAD_FINISH are both
 * 1001, and SHOW_TOAST and NODATA are both 1002. Code that compares against one name therefore
 * also matches its twin, and a single switch cannot use both as case labels.
 */
package com.inter.sharesdk.model;

public class Data {
	/**
	 * 首次请求类型
	 */
	public static final int TYPE_FIRST = 0;

	/**
	 * 下拉请求刷新
	 */
	public static final int TYPE_NEW = -1;
	/**
	 * 下拉刷新后再次向下滑动展示
	 */
	public static final int TYPE_NEW_RE = 1;

	/**
	 * 上拉获取更多新数据
	 */
	public static final int TYPE_HISTORY = 1;
	/**
	 * 上拉后再次向下拉展示
	 */
	public static final int TYPE_HISTORY_RE = -1;

	/**
	 * 每次加载数据的个数
	 */
	public static final int DATA_NUM = 20;

	/**
	 * 展示全部数据
	 */
	public static final int FULLDATA = 1001;
	/**
	 * 展示历史信息
	 */
	public static final int LOCALDATA = 1006;
	/**
	 * 显示toast
	 */
	public static final int SHOW_TOAST = 1002;

	/**
	 * 展示剩余的数据
	 */
	public static final int MOREDATA = 1004;
	/**
	 * 展示数据成功
	 */
	public static final int SUCCESS = 1007;
	public static final int FAILED = 1008;
	public static final int NONETWORK = 1003;
	/**
	 * Same value as SHOW_TOAST, so a receiver that branches on 1002 handles both.
	 */
	public static final int NODATA = 1002;
	/**
	 * 网络出现错误，没有更多网络不能加载更多数据
	 */
	public static final int NOMORENETWORK = 1013;

	public static final int DOWNLOADING = 1000;
	/**
	 * 代表文件下载完成
	 */
	public static final int FILE_DOWNLOAD_FINISH = 1001;
	/**
	 * 当前已经是最新的了
	 */
	public static final int NOMOREDATA = 1005;

	public static final int CLOSE_POPUP = 1010;
	/**
	 * 全部展示其他平台的数据
	 */
	public static final int OTHERFULLDATA = 1012;
	/**
	 * 展示其他平台中的历史信息
	 */
	public static final int OTHERLOCALDATA = 1011;

	/**
	 * 展示其他的平台的资源更多资源
	 */
	public static final int OTHERMOREDATA = 1014;
	/**
	 * Codes from here on spread across the 1015 to 1019 and 2000 to 2023 ranges, with a few in the
	 * 200s and the 10000s; a new code has to differ from every value in the class to stay
	 * distinct.
	 */
	public static final int ISEXIT = 1015;

	// 授权成功，失败
	public static final int FAILED_OAUTH = 1017;
	public static final int SUCCESS_OAUTH = 1016;
	// 分享成功，失败
	public static final int SUCCESS_SHARE = 1018;
	public static final int FAILED_SHARE = 1019;

	public static final int RELOAD_DATA = 2014;

	public static final int REFRESH_BTN = 2004;
	// 删除按钮恢复原状
	public static final int RESETBTN = 2005;
	/**
	 * NET_ERROR sits with LOGIN, SHOW_UPDATE_DIALOG and the other codes from 201 to 206, not with
	 * the 2000-range share codes beside it.
	 */
	public static final int NET_ERROR = 203;
	public static final int FAILED_SHARE_APPID = 2006;
	public static final int DELETE_SUCCESS = 2007;
	public static final int DELETE_FAILED = 2008;
	public static final int SHARE_FIALED_WITH_NET_ERROR = 2009;

	public static final int NEW_VERSION = 2011;
	public static final int GET_VERSION_SUCCESS = 2012;
	public static final int GET_VERSION_FAILED = 2013;

	public static final int NO_NEW_VERSION  = 2010;
	
	public static final int USERNAME_AND_PWD_ERROR = 2017;
	
	public static final int ACCOUNT_CHECK_SUCCESS = 10071;
	
	public static final int REGISTER_SUCCESS = 2018;
	public static final int REGISTER_FAILED = 2019;
	public static final int HAD_REGISTERED = 2020;
	public static final int GET_REG_CODE_SUCCESS = 2021;
	public static final int GET_REG_CODE_FAILED = 2022;
	public static final int NO_ACCOUNT = 2023;
	public static final int DELETEALL_SUCCESS = 10072;
	public static final int BOOKMARK_SUCCESS = 10073;
	public static final int FAILED_REG = 10081;
	public static final int ACCOUNT_CHECK_FAILED = 10082;
	public static final int FAILED_BOOKMARK = 10083;
	public static final int ACCOUNT_EXPIRE = 2000;
	public static final int LOGIN = 201;
	public static final int LOGIN_SUCCESS = 2015;
	public static final int LOGIN_FAILED = 2016;
	
	public static final int SHOW_UPDATE_DIALOG = 202;
	public static final int NO_NEW_VERSION_TOAST = 206;
	public static final int CHECK_VERSION_FAILED = 204;
	public static final int APK_DOWNLOAD_FINISH = 205;
}
