/*
 * Tests PopupUtil's popups and dialogs on a bare activity: the version and download popups with
 * their buttons, the two bottom menu dialogs and the top menu popup. PopupUtil keeps the top popup
 * in the static popWin and the menu dialog in the static menuDialog. setUp therefore clears popWin
 * so one test cannot reuse another's window.
 */
package com.inter.sharesdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.inter.sharesdk.model.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupUtilTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopupUtil.popWin = null;
	}

	private View view(View root, String id) {
		return root.findViewById(MResource.getIdByName(activity, "id", id));
	}

	private PopupWindow latestPopup() {
		// Popup windows are read from the application shadow, which records the latest one shown.
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void versionPopupOpensTheDownloadUrlOrCloses() throws Exception {
		JSONObject data = new JSONObject().put("version", "2.0").put("modifyInfo", "Fixes").put("downloadUrl", "http://www.sharehub.example/app.apk");
		PopupUtil.showCheckVersionPop(activity, data);
		PopupWindow window = latestPopup();
		View content = window.getContentView();
		// The version from the data is appended to the title text.
		assertEquals("检测到新版本2.0", ((TextView) view(content, "title_text")).getText().toString());
		assertEquals("Fixes", ((TextView) view(content, "content_text")).getText().toString());
		// The right button both dismisses the popup and opens the downloadUrl as the intent's
		// data.
		view(content, "right_button").performClick();
		assertFalse(window.isShowing());
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://www.sharehub.example/app.apk", open.getDataString());
		// Once the popup is dismissed, a further click opens nothing.
		view(content, "right_button").performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void downloadPopupShowsTheAppAndDownloadsIt() throws Exception {
		App app = new App(new JSONObject("{\"name\":\"豆瓣\",\"description\":{\"version\":\"3\",\"downURL\":\"http://d/1\"}}"));
		PopupUtil.showDownloadPop(activity, app);
		View content = latestPopup().getContentView();
		assertEquals("下载豆瓣", ((TextView) view(content, "title_text")).getText().toString());
		// The content starts with the version taken from the description object.
		assertTrue(((TextView) view(content, "content_text")).getText().toString().startsWith("版本：3"));
		view(content, "positive_btn").performClick();
		// The positive button opens the description's downURL.
		assertEquals("http://d/1", shadowOf(activity).getNextStartedActivity().getDataString());
		PopupUtil.showDownloadPop(activity, app);
		PopupWindow second = latestPopup();
		view(second.getContentView(), "negative_btn").performClick();
		assertFalse(second.isShowing());
	}

	@Test
	public void bottomMenusAndTheTopMenu() {
		View menu = View.inflate(activity, MResource.getIdByName(activity, "layout", "jar_popupwindow"), null);
		PopupUtil.popUpMenu(menu, activity);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		PopupUtil.dismissDialog();
		// dismissDialog closes the dialog opened by the two-argument popUpMenu.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		boolean[] dismissed = {false};
		PopupUtil.popUpMenu(new TextView(activity), activity, d -> dismissed[0] = true);
		assertTrue(PopupUtil.menuDialog.isShowing());
		PopupUtil.menuDialog.dismiss();
		// The dismiss listener only runs once the main looper has handled the pending dismiss
		// message.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(dismissed[0]);
		View anchor = activity.getWindow().getDecorView();
		PopupUtil.popUpTopMenu(new TextView(activity), anchor, activity);
		PopupWindow top = PopupUtil.popWin;
		assertTrue(top.isShowing());
		PopupUtil.popUpTopMenu(new TextView(activity), anchor, activity);
		// While the top popup is showing, another call reuses the same window.
		assertSame(top, PopupUtil.popWin);
		PopupUtil.dismissPopWindow();
		assertFalse(top.isShowing());
		PopupUtil.popUpTopMenu(new TextView(activity), anchor, activity);
		// After dismissPopWindow, the next call makes a new window.
		assertNotSame(top, PopupUtil.popWin);
	}
}
