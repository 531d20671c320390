/*
 * Covers the SDK's small data helpers one at a time: JsonUtils conversion and formatting,
 * Base64Util, the InterParameters list, the App, Platform and Category JSON models, and Dispatch's
 * choice of whether to open the OAuth web page. Each test builds its input inline and reads the
 * results straight back.
 */
package com.inter.sharesdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.Category;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.model.Platform;
import com.inter.sharesdk.ui.WebViewActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DataHelpersTest {

	@Test
	public void jsonUtilsWrapsTopLevelArraysAndDropsNullKeys() {
		JsonUtils json = new JsonUtils();
		// A top-level array cannot be a map, so it comes back under the single key "fakelist".
		assertEquals(Arrays.asList(1, 2), json.fromJson("[1,2]").get("fakelist"));
		HashMap map = json.fromJson("{\"a\":null,\"b\":{\"c\":[null,\"x\"]}}");
		// A null member of an object is dropped, while a null inside an array is kept as
		// JSONObject.NULL.
		assertFalse(map.containsKey("a"));
		assertEquals(Arrays.asList(JSONObject.NULL, "x"), ((HashMap) map.get("b")).get("c"));
		assertTrue(json.fromJson(null).isEmpty());
		// format puts each nested member on its own line, indented by one tab per level.
		assertEquals("{\n\t\"b\":{\n\t\t\"c\":[\n\t\t\t\"x\"\n\t\t]\n\t}\n}", json.format("{\"b\":{\"c\":[\"x\"]}}"));
		// fromHashMap writes compact JSON, so parsing and writing back gives the input text again.
		assertEquals("{\"b\":{\"c\":[\"x\"]}}", json.fromHashMap(json.fromJson("{\"b\":{\"c\":[\"x\"]}}")));
	}

	@Test
	public void base64RoundTrip() {
		// The encoded form ends in a newline, and decode accepts it with that newline.
		assertEquals("5YiG5Lqr\n", Base64Util.encode("分享"));
		assertEquals("分享", Base64Util.decode("5YiG5Lqr\n"));
	}

	@Test
	public void interParametersDropEmptyStringsAndFindTheFirstKey() {
		InterParameters params = new InterParameters();
		params.add("empty", "");
		params.add("zero", 0);
		params.add("k", "first");
		params.add("k", "second");
		// Four adds give three entries. The empty string is dropped, the int 0 is kept and both
		// values under "k" stay.
		assertEquals(3, params.size());
		assertEquals("first", params.getValue("k"));
		// An index past the end gives "" for the key and null for the value.
		assertEquals("", params.getKey(9));
		assertNull(params.getValue(9));
		params.remove("k");
		// remove took out only the first "k", so the second becomes the one found.
		assertEquals("second", params.getValue("k"));
		InterParameters copy = new InterParameters();
		copy.addAll(params);
		// The int added earlier is read back as the string "0".
		assertEquals("0", copy.getValue("zero"));
	}

	@Test
	public void modelsFromJsonWithAStringOrObjectDescription() throws Exception {
		App plain = new App(new JSONObject("{\"appId\":\"22\",\"img\":\"/i.png\",\"description\":\"text\",\"isOAuth\":1}"));
		assertEquals("text", plain.getDescription());
		assertNull(plain.getVersion());
		// A relative img path gets the host prefix. "i.png" further down gets the same URL, so a
		// missing leading slash is supplied.
		assertEquals("http://www.sharehub.example/i.png", plain.getAppLogo());
		assertEquals(1, plain.getIsOAuth());
		App rich = new App(new JSONObject("{\"description\":{\"version\":\"2\",\"brief\":\"b\"}}"));
		assertEquals("2", rich.getVersion());
		// With a description object that has no time, App gives "". Platform with a string
		// description gives null.
		assertEquals("", rich.getTime());
		Platform platform = new Platform(new JSONObject("{\"img\":\"i.png\",\"description\":{\"time\":\"t\"}}"));
		assertEquals("http://www.sharehub.example/i.png", platform.getAppLogo());
		assertEquals("t", platform.getTime());
		assertNull(new Platform(new JSONObject("{\"description\":\"x\"}")).getTime());
		assertEquals("http://www.sharehub.example/c.png", new Category(new JSONObject("{\"imgUrl\":\"/c.png\"}")).getImgUrl());
	}

	@Test
	public void dispatchOpensTheWebPageExceptForTheListedPackages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		App app = new App();
		app.setAppId("66");
		app.setPackageName(Constants.SINAWEIBO);
		Dispatch.dispatchAgainstPackageName(activity, app, 4);
		// Listed packages such as SINAWEIBO start nothing here.
		assertNull(shadowOf(activity).getNextStartedActivity());
		app.setPackageName(Constants.DOUBAN);
		Dispatch.dispatchAgainstPackageName(activity, app, 4);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(WebViewActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("66", started.intent.getStringExtra("oAuthAppId"));
		// Other packages open WebViewActivity for a result. The app id goes in as oAuthAppId and
		// the request code passes through unchanged.
		assertEquals(4, started.requestCode);
	}
}
