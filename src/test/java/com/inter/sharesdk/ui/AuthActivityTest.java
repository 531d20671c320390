/*
 * Drives AuthActivity, the platform chooser, as the share screen opens it, against the test share
 * center. open() builds a plain caller activity, starts the share screen through SharePlatform,
 * clicks its shareplat row and builds the chooser from the intent that click started. Tests then
 * wait for the five apps loaded from the center before they search, tap rows, confirm or
 * authorise. tearDown destroys the share screen stored by open(), so each test calls open() first.
 */
package com.inter.sharesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.api.InterShareSDK;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.util.MResource;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sharecenter.ShareCenterServer;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
	private ShareCenterServer center;
	/**
	 * Kept so tearDown can destroy the share screen and a test can hand the chooser's result back
	 * to it.
	 */
	private ActivityController<DistributeActivity> share;
	/**
	 * Set by open() and read by app() and tap().
	 */
	private AuthActivity activity;

	@Before
	public void setUp() throws Exception {
		center = TestSupport.startCenter();
	}

	@After
	public void tearDown() {
		share.destroy();
		center.stop();
	}

	/** The share screen's 添加平台 row opens the chooser. */
	private AuthActivity open() {
		// The SDK is initialised with a plain activity; the intent that activity starts next
		// builds the share screen.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		InterShareSDK.init(caller);
		ShareParams params = new ShareParams();
		params.setUserCode("YOUR_USER_CODE");
		params.setAccountId(340);
		params.setImg("http://www.sharehub.example/img/a.png");
		new SharePlatform().shareActivity(params, "1", "YOUR_APP_CODE");
		share = Robolectric.buildActivity(DistributeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		view(share.get(), "shareplat").performClick();
		// The click on shareplat starts the chooser from the share screen, so its intent is read
		// from that screen's shadow.
		Intent intent = shadowOf(share.get()).getNextStartedActivity();
		activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		return activity;
	}

	private View view(Activity activity, String id) {
		return activity.findViewById(MResource.getIdByName(activity, "id", id));
	}

	/**
	 * Linear search of allApps by app id, returning null when no row has the id; tap() would then
	 * get index -1.
	 */
	private App app(String appId) {
		for (Object app : activity.allApps) {
			if (((App) app).getAppId().equals(appId)) {
				return (App) app;
			}
		}
		return null;
	}

	private void tap(String appId) {
		ListView list = (ListView) view(activity, "mylistview");
		// Uses the index in allApps as the list position for the click.
		int position = activity.allApps.indexOf(app(appId));
		list.performItemClick(null, position, position);
	}

	@Test
	public void listsShareAppsSearchesAndSendsTheChosenOnes() {
		open();
		// The center serves five share apps, and the list loads in the background.
		TestSupport.waitFor(() -> activity.allApps.size() == 5);
		assertEquals(View.GONE, activity.loadView.getVisibility());
		// Searching 微博 shows two matches, and clicking the second (position 1) checks app 33.
		activity.inputText.setText("微博");
		ListView search = (ListView) view(activity, "searchListView");
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals(2, search.getAdapter().getCount());
		search.performItemClick(null, 1, 1);
		assertEquals(1, app("33").getCheckStatus());
		activity.inputText.setText("none");
		assertEquals(View.GONE, search.getVisibility());
		// Two taps on app 22 check it and then uncheck it, so only 33 stays checked.
		tap("22");
		tap("22");
		assertEquals(0, app("22").getCheckStatus());
		view(activity, "top_right").performClick();
		assertTrue(activity.isFinishing());
		// mSelectedApps keeps only the apps still checked, while the selectedAppid extra records
		// every pick in order: 33, then 22 twice.
		assertEquals(Arrays.asList("33"), AuthActivity.mSelectedApps.stream().map(a -> ((App) a).getAppId()).toList());
		assertEquals(Arrays.asList("33", "22", "22"), shadowOf(activity).getResultIntent().getSerializableExtra("selectedAppid"));
		// The center's chosen list for account 340 is updated by a background request, hence the
		// wait.
		TestSupport.waitFor(() -> center.chosen.get(340).equals(Arrays.asList("33")));
		// back on the share screen, its list is loaded again from the center
		Intent chooser = shadowOf(share.get()).getNextStartedActivityForResult().intent;
		// The result goes back through the intent the share screen started for a result; a
		// one-item list holding 33 shows the reload finished.
		shadowOf(share.get()).receiveResult(chooser, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
		TestSupport.waitFor(() -> share.get().appList.size() == 1 && ((App) share.get().appList.get(0)).getAppId().equals("33"));
	}

	@Test
	public void doneWithNothingCheckedAsksForAPlatformAndAFailedUpdateIsReported() {
		open();
		TestSupport.waitFor(() -> activity.allApps.size() == 5);
		// With nothing checked, the done button only shows a toast and sends nothing.
		view(activity, "top_right").performClick();
		assertEquals("先选中要添加的分享平台", ShadowToast.getTextOfLatestToast());
		tap("22");
		TestSupport.proxyTo(1); // the connection is gone
		// App 22 is now checked but no server answers, so the failure toast comes after the
		// background request ends.
		view(activity, "top_right").performClick();
		TestSupport.waitForToast("分享平台更新失败");
	}

	@Test
	public void unauthorisedAppsAreAuthorisedByWebPageOrLocalOauthIntent() {
		open();
		TestSupport.waitFor(() -> activity.allApps.size() == 5);
		// Tapping unauthorised app 66 opens WebViewActivity, passing the app id and the account id
		// as string extras.
		tap("66");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("66", web.getStringExtra("oAuthAppId"));
		assertEquals("340", web.getStringExtra("accountId"));
		// QQ installed counts for Qzone; Qzone has a local oauth url, which no app on the device takes yet
		install("com.tencent.mobileqq");
		assertTrue(activity.checkPackage("com.qzone"));
		// With no activity that takes the oauth action yet, tapping app 44 only shows 暂不支持.
		tap("44");
		assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
		// Registers an activity in the com.qzone package for the com.inter.action.oauth action
		// with the qzone scheme, so the second tap finds it and passes the url extra.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.qzone", "com.qzone.OAuth"));
		IntentFilter oauth = new IntentFilter("com.inter.action.oauth");
		oauth.addDataScheme("qzone");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.qzone", "com.qzone.OAuth"), oauth);
		tap("44");
		Intent local = shadowOf(activity).getNextStartedActivity();
		assertEquals("qzone://oauth", local.getStringExtra("url"));
		// the platform answers: authorised, and checked
		shadowOf(activity).receiveResult(local, 1, null);
		// Result code 1 from that activity marks app 44 as authorised and checks it.
		assertEquals(1, app("44").getIsOAuth());
		assertEquals(1, app("44").getCheckStatus());
	}

	@Test
	public void anInstalledAppWithoutALocalUrlOpensItsOauthPageThroughDispatch() {
		// Leaves account 340 with no authorised apps at the center for this test.
		center.authorised.get(340).clear();
		open();
		TestSupport.waitFor(() -> activity.allApps.size() == 5);
		// Even with this client installed, tapping 66 opens WebViewActivity. Its WebView loads
		// startOAuth with the app id, account and user code in the query.
		install("com.douban.shuo");
		tap("66");
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The WebView is the first child of the page's content frame.
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.oauth-host.example/api/oAuth/startOAuth?oAuthAppId=66&accountId=340&userCode=YOUR_USER_CODE",
				shadowOf(webView).getLastLoadedUrl());
		// the page's update broadcast marks the first row authorised too
		activity.sendBroadcast(new Intent("com.inter.shareSDK.updatelist").putExtra("position", 0));
		// The broadcast is handled asynchronously, so the test waits for row 0 to become
		// authorised.
		TestSupport.waitFor(() -> ((App) activity.allApps.get(0)).getIsOAuth() == 1);
	}

	/**
	 * Registers a package with the shadow package manager so the installed-app checks find it.
	 */
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void noDataAndNoNetworkViewsWithRetry() throws Exception {
		// A server with no contexts, so it never returns an app list.
		HttpServer nothing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		nothing.start();
		// With no share apps at the center, the load ends with the 暂无数据 text.
		center.shareApps.clear();
		open();
		TextView text = (TextView) view(activity, "load_text");
		TestSupport.waitFor(() -> "暂无数据".equals(text.getText().toString()));
		TestSupport.proxyTo(nothing.getAddress().getPort());
		// Reloading through the empty server gives a reply without a list, shown as the network
		// failure text with retry.
		activity.loadAppList();
		TestSupport.waitFor(() -> "网络连接失败，点击重试".equals(text.getText().toString()));
		TestSupport.proxyTo(1); // no connection at all: no reply
		// Clicking the load view retries and shows 加载中... at once, before the request ends.
		activity.loadView.performClick();
		assertEquals("加载中...", text.getText().toString());
		TestSupport.waitFor(() -> "网络连接失败，点击重试".equals(text.getText().toString()));
		center.shareApps.add("22");
		// start(0) restarts the center on a free port, and its port number goes to proxyTo.
		TestSupport.proxyTo(center.start(0));
		activity.loadView.performClick();
		// The single share app 22 loads and the load view hides.
		TestSupport.waitFor(() -> activity.allApps.size() == 1);
		assertEquals(View.GONE, activity.loadView.getVisibility());
		nothing.stop(0);
	}
}
