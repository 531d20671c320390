/*
 * Runs MainActivity's share form against a local ShareCenterServer started by TestSupport. setUp
 * fills in title, content and comment; each test presses the share button and checks the toast and
 * what the server stored.
 */
package com.inter.sharesdk.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.inter.sharesdk.R;
import com.inter.sharesdk.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sharecenter.ShareCenterServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShareCenterServer center;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		center = TestSupport.startCenter();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_title)).setText("Hello");
		((EditText) activity.findViewById(R.id.et_content)).setText("First share");
		((EditText) activity.findViewById(R.id.et_comment)).setText("Look");
	}

	@Test
	public void shareButtonSendsTheFormToApps22And33() throws Exception {
		activity.findViewById(R.id.btn).performClick();
		TestSupport.waitForToast("分享成功");
		ShareCenterServer.Message message = center.messages.get(0);
		// The comment travels as its own form field, while the title goes inside the JSON of
		// "msg".
		assertEquals("22,33", message.fields.get("toAppIds"));
		assertEquals("Look", message.fields.get("comment"));
		assertEquals("Hello", new org.json.JSONObject(message.fields.get("msg")).getString("title"));
	}

	@Test
	public void shareOfAnUnknownAccountToastsFailure() throws Exception {
		// With no accounts, the server answers errcode -3 to every account-checked call, so no
		// message can be stored.
		center.accounts.clear();
		activity.findViewById(R.id.btn).performClick();
		TestSupport.waitForToast("分享失败");
		assertEquals(0, center.messages.size());
	}
}
