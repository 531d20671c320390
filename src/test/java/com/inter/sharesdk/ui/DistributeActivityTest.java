/*
 * Drives DistributeActivity, the share screen that the SDK's shareActivity starts, against the
 * test share center. open() calls shareActivity and builds the screen from the intent the caller
 * started, optionally adding file-share extras to its bundle. It then waits for the user's two
 * apps. Tests edit the comment, swipe rows with synthetic touches, and attach pictures, a photo or
 * a file, then check which center endpoint got the message. GlobarParams.uris is a static list of
 * picture paths that the screen, picker and viewer use, and tests read and fill it directly.
 */
package com.inter.sharesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.api.InterShareSDK;
import com.inter.sharesdk.api.SharePlatform;
import com.inter.sharesdk.model.App;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.util.GlobarParams;
import com.inter.sharesdk.util.MResource;
import com.inter.sharesdk.util.PopupUtil;
import com.inter.sharesdk.view.ListViewCompat;
import com.inter.sharesdk.view.SlideView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import sharecenter.ShareCenterServer;

@RunWith(RobolectricTestRunner.class)
public class DistributeActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ShareCenterServer center;
	private Activity caller;
	/**
	 * The current share screen; openUntilTheProgressStops replaces it and tearDown destroys
	 * whichever is last, so every test builds one.
	 */
	private ActivityController<DistributeActivity> controller;

	@Before
	public void setUp() throws Exception {
		center = TestSupport.startCenter();
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		InterShareSDK.init(caller);
	}

	@After
	public void tearDown() {
		controller.destroy();
		center.stop();
	}

	/**
	 * Common share content; only the user code varies, and one test clears the image afterwards.
	 */
	private static ShareParams params(String userCode) {
		ShareParams params = new ShareParams();
		params.setUserCode(userCode);
		params.setAccountId(340);
		params.setTitle("Title");
		params.setContent("Content");
		params.setImg("http://www.sharehub.example/img/a.png");
		return params;
	}

	/** The calling app's shareActivity, then the screen it starts, with the user's apps loaded. */
	private DistributeActivity open(Bundle fileShare) {
		new SharePlatform().shareActivity(params("YOUR_USER_CODE"), "1", "YOUR_APP_CODE");
		Intent intent = shadowOf(caller).getNextStartedActivity();
		if (fileShare != null) {
			// The extras go into the "bundle" extra of the started intent, where the screen reads
			// file-share data.
			intent.getBundleExtra("bundle").putAll(fileShare);
		}
		controller = Robolectric.buildActivity(DistributeActivity.class, intent).setup();
		DistributeActivity activity = controller.get();
		// Account 340 has two chosen apps at the center, and the list loads in the background.
		TestSupport.waitFor(() -> activity.appList.size() == 2);
		return activity;
	}

	private View view(Activity activity, String id) {
		return activity.findViewById(MResource.getIdByName(activity, "id", id));
	}

	private void send(DistributeActivity activity, String comment) {
		activity.commentEdit.setText(comment);
		// The top-right button is the send action.
		view(activity, "top_right").performClick();
	}

	@Test
	public void sendsTheCommentToTheCheckedAppsAndCloses() {
		DistributeActivity activity = open(null);
		assertEquals("Title", ((TextView) view(activity, "share_title")).getText().toString());
		activity.commentEdit.setText("Nice");
		// The counter shows the characters left out of 50: "Nice" has 4, so 46/50.
		assertEquals("46/50", activity.remainWords.getText().toString());
		// A drag from x=250 to x=250 is a tap on the first row, which unchecks it, so the message
		// goes only to app 33.
		drag((ListViewCompat) view(activity, "appListview"), 250, 250);
		assertEquals(0, ((App) activity.appList.get(0)).getCheckStatus());
		view(activity, "top_right").performClick();
		TestSupport.waitForToast("分享成功");
		assertTrue(activity.isFinishing());
		assertEquals("33", center.messages.get(0).fields.get("toAppIds"));
		assertEquals("Nice", center.messages.get(0).fields.get("comment"));
	}

	/** Opens the share screen with no cached list and waits until its load stops the progress. */
	private void openUntilTheProgressStops(String userCode) {
		// Destroys the previous screen before a new one is built, so only one is alive at a time.
		if (controller != null) {
			controller.destroy();
		}
		new SharePlatform().shareActivity(params(userCode), "1", "YOUR_APP_CODE");
		controller = Robolectric.buildActivity(DistributeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		View progress = view(controller.get(), "load_progressBar");
		// The progress bar hides when the load ends, whatever the reply, so it marks completion in
		// each case.
		TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
	}

	@Test
	public void anEmptyRefusedMissingOrAbsentAppListOnlyStopsTheProgress() throws Exception {
		// An empty chosen list covers the empty case; the unknown user code that follows is the
		// refused case.
		center.chosen.get(340).clear();
		openUntilTheProgressStops("YOUR_USER_CODE");
		openUntilTheProgressStops("UNKNOWN");
		assertEquals(0, controller.get().appList.size());
		// Replies 200 with errcode 1 but no appList, the missing-list case.
		HttpServer noList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noList.createContext("/", exchange -> {
			byte[] body = "{\"errcode\":1}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		noList.start();
		TestSupport.proxyTo(noList.getAddress().getPort());
		openUntilTheProgressStops("YOUR_USER_CODE");
		noList.stop(0);
		TestSupport.proxyTo(1); // no connection at all: no reply
		// With no reply at all, the list also stays empty.
		openUntilTheProgressStops("YOUR_USER_CODE");
		assertEquals(0, controller.get().appList.size());
	}

	@Test
	public void sendNeedsACheckedAppAndAComment() {
		DistributeActivity activity = open(null);
		// The empty comment is checked first and blocks the send.
		send(activity, "");
		assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());
		// Unchecking every app makes the second send stop on the missing platform, so the center
		// receives no message.
		for (Object app : activity.appList) {
			((App) app).setCheckStatus(0);
		}
		send(activity, "Nice");
		assertEquals("请先选择要分享的平台", ShadowToast.getTextOfLatestToast());
		assertEquals(0, center.messages.size());
	}

	@Test
	public void aTargetTheCenterDoesNotKnowIsReported() {
		DistributeActivity activity = open(null);
		// Once the center no longer knows app 33, it rejects the message; the toast names 33 and
		// the screen stays open.
		center.apps.remove("33");
		send(activity, "Nice");
		TestSupport.waitForToast("分享失败，失败的appid为33");
		assertFalse(activity.isFinishing());
		TestSupport.proxyTo(1); // no connection at all: no reply
		send(activity, "Nice");
		TestSupport.waitForToast("分享失败");
		// After a send with no reply, the loading dialog is dismissed.
		assertFalse(activity.loadingDialog.isShowing());
	}

	/** A finger on the first row, moved from one x to another (the same x: a tap). */
	private void drag(ListViewCompat list, float fromX, float toX) {
		// y is the vertical centre of the first row, so every event lands on it.
		View row = list.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// One move at the midpoint and one at toX, then ACTION_UP ends the gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0));
		// Advancing the main looper by a second runs delayed work posted by the gesture before the
		// assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void swipingARowRevealsDeleteWhichRemovesTheAppHereAndAtTheCenter() {
		DistributeActivity activity = open(null);
		// A leftward drag of 150 pixels opens the row fully: its scroll equals the width of the
		// holder, and the row stays checked.
		drag((ListViewCompat) view(activity, "appListview"), 250, 100);
		SlideView slideView = ((App) activity.appList.get(0)).getSlideView();
		View holder = slideView.findViewById(MResource.getIdByName(activity, "id", "holder"));
		assertEquals(holder.getWidth(), slideView.getScrollX());
		assertEquals(1, ((App) activity.appList.get(0)).getCheckStatus());
		// Clicking the holder removes the row at once, and the center's chosen list then keeps
		// only 33.
		holder.performClick();
		assertEquals(1, activity.appList.size());
		TestSupport.waitFor(() -> center.chosen.get(340).equals(Arrays.asList("33")));
		// a delete the center refuses puts the row back
		center.chosen.get(340).clear();
		drag((ListViewCompat) view(activity, "appListview"), 250, 100);
		((App) activity.appList.get(0)).getSlideView().findViewById(holder.getId()).performClick();
		// The row is removed locally first, giving size 0, and returns as 33 once the center
		// refuses.
		assertEquals(0, activity.appList.size());
		TestSupport.waitFor(() -> activity.appList.size() == 1 && ((App) activity.appList.get(0)).getAppId().equals("33"));
	}

	@Test
	public void aSwipeAfterTheListIsLaidOutAgainMovesTheTouchedRow() {
		DistributeActivity activity = open(null);
		ListViewCompat list = (ListViewCompat) view(activity, "appListview");
		// A fresh layout pass before the drag; the swipe must still scroll the row view now at
		// position 0.
		list.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		drag(list, 250, 100);
		SlideView row = (SlideView) list.getChildAt(0);
		assertEquals(row.findViewById(MResource.getIdByName(activity, "id", "holder")).getWidth(), row.getScrollX());
	}

	@Test
	public void aShareWithoutAPictureOpensWithThePlaceholderAndSends() {
		ShareParams text = params("YOUR_USER_CODE");
		text.setImg(null);
		new SharePlatform().shareActivity(text, "1", "YOUR_APP_CODE");
		controller = Robolectric.buildActivity(DistributeActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		DistributeActivity activity = controller.get();
		ImageView image = (ImageView) view(activity, "img");
		// With no image URL, the image view shows the jar_share_loading drawable.
		assertEquals(MResource.getIdByName(activity, "drawable", "jar_share_loading"), shadowOf(image.getDrawable()).getCreatedFromResId());
		TestSupport.waitFor(() -> activity.appList.size() == 2);
		send(activity, "Just text");
		TestSupport.waitForToast("分享成功");
		// Without pictures, the message goes to sendMessage rather than an upload endpoint.
		assertEquals("/api/message/sendMessage", center.messages.get(0).path);
	}

	@Test
	public void albumPicturesAreUploadedWithTheMessage() throws Exception {
		DistributeActivity activity = open(null);
		GridView grid = (GridView) view(activity, "gv_dynamic_add_imageview");
		// The last grid cell opens a dialog whose from_album entry reads 相册.
		grid.getChildAt(grid.getChildCount() - 1).performClick();
		View menu = ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(activity, "id", "from_album"));
		assertEquals("相册", ((TextView) menu).getText().toString());
		menu.performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageHomeActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(3, picker.getIntExtra("MaxNum", 0));
		assertEquals(1, picker.getIntExtra("selectNum", 0));
		// Writes a 64 by 48 JPEG and returns its path.
		String path = TestSupport.writeJpeg(folder.newFile("a.jpg"), 64, 48);
		Intent result = new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(path)));
		// The picker's "list" result sets GlobarParams.uris to the chosen paths.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
		assertEquals(Arrays.asList(path), GlobarParams.uris);
		send(activity, "With a picture");
		TestSupport.waitForToast("分享成功");
		ShareCenterServer.Message message = center.messages.get(0);
		// With a picture, the upload endpoint is used; a decoded width of 64 shows the stored
		// bytes are the image that was picked.
		assertEquals("/api/message/sendMessageByUpload", message.path);
		byte[] stored = message.files.get("a.jpg");
		assertEquals(64, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
	}

	@Test
	public void aTakenPhotoIsAddedByItsPathAndUploaded() throws Exception {
		// Marks external storage as mounted before the camera entry is used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DistributeActivity activity = open(null);
		// showPictureMenu takes the activity and fills activity.popupView, which holds the menu
		// buttons.
		DistributeActivity.showPictureMenu(activity);
		view(activity.popupView, "take_a_photo").performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// A cancelled capture adds no path.
		assertEquals(0, GlobarParams.uris.size()); // the camera was cancelled
		DistributeActivity.showPictureMenu(activity);
		view(activity.popupView, "take_a_photo").performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The JPEG is written at the EXTRA_OUTPUT path; RESULT_OK then adds that path to uris.
		TestSupport.writeJpeg(new File(output.getPath()), 40, 30);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(output.getPath(), GlobarParams.uris.get(0));
		send(activity, "A photo");
		TestSupport.waitForToast("分享成功");
		assertEquals(1, center.messages.get(0).files.size());
	}

	/**
	 * Overload for views outside the activity, such as the popup, resolving the id through the
	 * application.
	 */
	private View view(View root, String id) {
		return root.findViewById(MResource.getIdByName(RuntimeEnvironment.getApplication(), "id", id));
	}

	@Test
	public void atMostThreePicturesAndARemovedOneLeavesTheGrid() throws Exception {
		DistributeActivity activity = open(null);
		// Two pictures are put into uris directly; notifyDataSetChanged and populateItems rebuild
		// the grid cells.
		GlobarParams.uris.add(TestSupport.writeJpeg(folder.newFile("b.jpg"), 8, 8));
		GlobarParams.uris.add(TestSupport.writeJpeg(folder.newFile("c.jpg"), 8, 8));
		activity.imageAdapter.notifyDataSetChanged();
		GridView grid = (GridView) view(activity, "gv_dynamic_add_imageview");
		shadowOf(grid).populateItems();
		grid.getChildAt(3).performClick();
		assertEquals("一次最多只能分享3张图片", ShadowToast.getTextOfLatestToast());
		// The delete button in cell 1 removes b.jpg from uris and leaves c.jpg.
		view(grid.getChildAt(1), "item_grida_bt").performClick();
		assertEquals(1, GlobarParams.uris.size());
		assertTrue(GlobarParams.uris.get(0).endsWith("c.jpg"));
	}

	@Test
	public void aSharedFileIsUploadedAsAFile() throws Exception {
		// The name holds a literal %20: the file is stored under that name, while myFileName in
		// msg shows it decoded to a space.
		File file = folder.newFile("notes%20one.txt");
		Files.write(file.toPath(), "file body".getBytes("UTF-8"));
		Bundle fileShare = new Bundle();
		// The file flag, path and MIME type make the send upload to sendMessageByUpload_File.
		fileShare.putBoolean("file", true);
		fileShare.putString("path", file.getAbsolutePath());
		fileShare.putString("type", "text/plain");
		DistributeActivity activity = open(fileShare);
		send(activity, "A file");
		TestSupport.waitForToast("分享成功");
		ShareCenterServer.Message message = center.messages.get(0);
		assertEquals("/api/message/sendMessageByUpload_File", message.path);
		assertEquals("file body", new String(message.files.get("notes%20one.txt"), "UTF-8"));
		assertTrue(message.fields.get("msg").contains("\"myFileName\":\"notes one.txt\""));
	}

	@Test
	public void theLargeViewerPagesDeletesAndClosesAfterTheLast() throws Exception {
		DistributeActivity activity = open(null);
		GlobarParams.uris.add(TestSupport.writeJpeg(folder.newFile("d.jpg"), 8, 8));
		activity.imageAdapter.notifyDataSetChanged();
		GridView grid = (GridView) view(activity, "gv_dynamic_add_imageview");
		shadowOf(grid).populateItems();
		grid.getChildAt(1).findViewById(1).performClick(); // the cell image takes its position as id
		// Clicking the second picture opens the viewer on it, so the title reads 2/2 and the pager
		// is at item 1.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		LargerImageAcitiviy viewer = Robolectric.buildActivity(LargerImageAcitiviy.class, intent).setup().get();
		TextView title = (TextView) view(viewer, "title");
		assertEquals("2/2", title.getText().toString());
		assertEquals(1, viewer.viewPager.getCurrentItem());
		// Tapping the container hides the top bar.
		view(viewer, "fl_container").performClick();
		assertEquals(View.GONE, viewer.topBar.getVisibility());
		// The first delete empties uris and sets the title to 1/1; the second empties
		// GlobarParams.urls and closes the viewer.
		view(viewer, "top_right").performClick();
		assertEquals(Arrays.asList(), GlobarParams.uris);
		assertEquals("1/1", title.getText().toString());
		view(viewer, "top_right").performClick();
		assertEquals(0, GlobarParams.urls.size());
		assertTrue(viewer.isFinishing());
	}
}
