/*
 * Exercises the OAuth web page flow. The open helper starts an auth for app 22 through
 * SharePlatform.authById from a plain caller activity, then builds WebViewActivity from the intent
 * that call started. The tests play the page's side by calling the JsBridge registered under
 * "HTMLOUT". They check the loaded URL, toasts, broadcasts and whether the activity finishes; the
 * last test drives AuthReceiver directly.
 */
package com.inter.sharesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.api.InterShareSDK;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.receiver.AuthReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private WebViewActivity open(String userCode) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The SDK is initialised with the caller before authById, and the next started activity is
		// then read from that caller.
		InterShareSDK.init(caller);
		ShareParams params = new ShareParams();
		params.setUserCode(userCode);
		params.setAccountId(340);
		new SharePlatform().authById(22, params);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private WebView webView(WebViewActivity activity) {
		// The WebView is taken as the first child of the content frame, so it must be the
		// activity's root content view.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void loadsTheOauthPageAndThePageReportsSuccess() {
		WebViewActivity activity = open("YOUR_USER_CODE");
		WebView webView = webView(activity);
		// The URL is built from app id 22, account 340 and the user code.
		assertEquals("https://www.oauth-host.example/api/oAuth/startOAuth?oAuthAppId=22&accountId=340&userCode=YOUR_USER_CODE",
				shadowOf(webView).getLastLoadedUrl());
		JsBridge page = (JsBridge) shadowOf(webView).getJavascriptInterface("HTMLOUT");
		// errcode 1 counts as success: a toast plus an auth-success broadcast that carries the
		// ShareParams in a "bundle" extra.
		page.processHTML("{\"errcode\":1}");
		TestSupport.waitForToast("授权成功");
		Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(AuthReceiver.ACTION_RECEIVER_AUTH_SUCCESS, broadcast.getAction());
		assertEquals("YOUR_USER_CODE", ((ShareParams) broadcast.getBundleExtra("bundle").getSerializable("params")).getUserCode());
		// errcode 0 only toasts failure; the page stays open until processHTMLs is called.
		page.processHTML("{\"errcode\":0}");
		TestSupport.waitForToast("授权失败");
		assertFalse(activity.isFinishing());
		page.processHTMLs(1);
		assertTrue(activity.isFinishing());
		// processHTMLs(1) closes the page and sends a second broadcast with the app id as a
		// string.
		assertEquals("22", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1).getStringExtra("appId"));
	}

	@Test
	public void aPageFailureClosesWithAToast() {
		WebViewActivity activity = open("YOUR_USER_CODE");
		((JsBridge) shadowOf(webView(activity)).getJavascriptInterface("HTMLOUT")).processHTMLs(0);
		TestSupport.waitForToast("授权失败");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutAUserCodeNothingLoads() {
		open(null);
		// A null user code stops the flow with this toast before any page loads.
		assertEquals("accountId and userCode can't be null.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAuthReceiverToastsAConfirmedShare() {
		InterShareSDK.init(RuntimeEnvironment.getApplication());
		AuthReceiver receiver = new AuthReceiver();
		// Only errcode 1 produces a toast; errcode 0 leaves none.
		receiver.onComplete("{\"errcode\":0}");
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		receiver.onComplete("{\"errcode\":1}");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
