/*
 * Exercises SharePlatform and InterShareSDK under Robolectric against a local share-center server
 * that the proxy points at. Each test checks both what the caller's WeChat or Tencent object
 * received and what the center stored. setUp gives each test a fresh server and tearDown stops it,
 * so center.messages counts from one in every test. call waits for a listener's reply and parses
 * it as JSON, while stored waits for the n-th message from shares that take no listener.
 */
package com.inter.sharesdk.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;

import com.inter.sharesdk.TestSupport;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.ui.DistributeActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXEmojiObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sharecenter.ShareCenterServer;

@RunWith(RobolectricTestRunner.class)
public class SharePlatformTest {
	/**
	 * Gives each test a fresh directory, removed afterwards, for the picture and the upload files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ShareCenterServer center;
	private Activity caller;
	private final SharePlatform platform = new SharePlatform();
	/**
	 * One params object per test, filled in setUp; withComment and withImg change it in place, and
	 * later calls see those changes.
	 */
	private final ShareParams params = new ShareParams();
	private String picture;

	/** The calling app's WeChat API: it records the requests and says whether WeChat took them. */
	private final List<BaseReq> wxRequests = new ArrayList<>();
	private boolean unregistered;
	/**
	 * The value that sendReq reports back; set it to false to act as if WeChat refused the
	 * request.
	 */
	private boolean wxTakes = true;
	private final IWXAPI wx = new IWXAPI() {
		@Override
		public boolean sendReq(BaseReq req) {
			wxRequests.add(req);
			return wxTakes;
		}

		@Override
		public void unregisterApp() {
			unregistered = true;
		}
	};

	@Before
	public void setUp() throws Exception {
		// Starting the center also points the proxy at it and clears GlobarParams.urls and uris,
		// so nothing left by an earlier test carries over.
		center = TestSupport.startCenter();
		caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The SDK starts its screens from this activity, which is why the last test reads the
		// started intents from it.
		InterShareSDK.init(caller);
		params.setUserCode("YOUR_USER_CODE");
		params.setAccountId(340);
		params.setTitle("Title");
		params.setContent("Content");
		params.setComment("Comment");
		params.setSourceUrl("http://www.sharehub.example/page");
		// A 60x40 JPEG named pic.jpg; the upload checks look it up under that name.
		picture = TestSupport.writeJpeg(folder.newFile("pic.jpg"), 60, 40);
	}

	@After
	public void tearDown() {
		center.stop();
	}

	/**
	 * The Answer ignores errors, so a failed request shows up as a waitFor timeout rather than as
	 * an exception here.
	 */
	private JSONObject call(Consumer<RequestListener> request) throws Exception {
		TestSupport.Answer answer = new TestSupport.Answer();
		request.accept(answer);
		TestSupport.waitFor(() -> answer.response != null);
		return new JSONObject(answer.response);
	}

	/**
	 * count starts at one and the wait needs exactly that many messages, so this is called right
	 * after the share that produces message number count.
	 */
	private ShareCenterServer.Message stored(int count) {
		TestSupport.waitFor(() -> center.messages.size() == count);
		return center.messages.get(count - 1);
	}

	@Test
	public void accountAndPlatformCallsReachTheCenter() throws Exception {
		// With a fixed device id, logging in twice must give the same userCode, and the account
		// comes back as 341.
		shadowOf(caller.getSystemService(TelephonyManager.class)).setDeviceId("DEVICE-1");
		JSONObject login = call(l -> InterShareSDK.auth(caller, l));
		assertEquals(login.getString("userCode"), call(l -> InterShareSDK.auth(caller, l)).getString("userCode"));
		assertEquals(341, login.getInt("accountId"));
		// The center lists six platforms in all and five for sharing; the authorised list marks
		// its first entry with isOAuth 1.
		assertEquals(6, call(l -> platform.getPlatform("YOUR_USER_CODE", 340, l)).getJSONArray("appList").length());
		assertEquals(5, call(l -> platform.getShareAppListNew("YOUR_USER_CODE", 340, l)).getJSONArray("appList").length());
		JSONObject authed = call(l -> platform.getAppAuthedList("YOUR_USER_CODE", 340, l));
		assertEquals(1, authed.getJSONArray("appList").getJSONObject(0).getInt("isOAuth"));
		// The ids are sent as "22, 44", with a space. After 44 is deleted, only "22" remains
		// chosen for account 340.
		assertEquals(1, call(l -> platform.updateAppAuthedList("22, 44", "YOUR_USER_CODE", 340, l)).getInt("errcode"));
		assertEquals(1, call(l -> platform.deleteAppAuthedList("YOUR_USER_CODE", 340, "44", l)).getInt("errcode"));
		assertEquals(Arrays.asList("22"), center.chosen.get(340));
		// Cancelling authorisation for 22 and 33 leaves account 340 with no authorised platforms.
		call(l -> platform.cancelOAuth("YOUR_USER_CODE", 340, new int[] {22, 33}, l));
		assertTrue(center.authorised.get(340).isEmpty());
		// The center answers errcode 1 when the fifth argument is "1" and -4 when it is "9". It
		// answers -5 when the id string is null and -3 for account 1.
		assertEquals(1, call(l -> platform.sendMessage("YOUR_USER_CODE", 340, "{}", "c", "1", "code", "22", l)).getInt("errcode"));
		assertEquals(-4, call(l -> platform.sendMessage("YOUR_USER_CODE", 340, "{}", "c", "9", "code", "22", l)).getInt("errcode"));
		assertEquals(-5, call(l -> platform.sendMessage("YOUR_USER_CODE", 340, "{}", "c", "1", "code", null, l)).getInt("errcode"));
		assertEquals(-3, call(l -> platform.getPlatform("YOUR_USER_CODE", 1, l)).getInt("errcode"));
	}

	@Test
	public void uploadsStoreTheirFilesAndFields() throws Exception {
		File file = folder.newFile("doc.txt");
		Files.write(file.toPath(), "document".getBytes("UTF-8"));
		String[] files = {file.getAbsolutePath()};
		String[] pics = {picture};
		// With a 30x30 target, the 60x40 picture is stored 30 pixels wide, and the comment field
		// comes from params.
		call(l -> platform.sendMessageAndPic(params, pics, "1", "code", "22", l, 30, 30));
		ShareCenterServer.Message message = center.messages.get(0);
		assertEquals("/api/message/sendMessageByUpload", message.path);
		assertEquals("Comment", message.fields.get("comment"));
		assertEquals(30, width(message.files.get("pic.jpg")));
		// The overload with an explicit user, account, message and comment sends its own comment
		// instead of the one in params.
		call(l -> platform.sendMessageAndPic("YOUR_USER_CODE", 340, "{}", "c2", pics, "1", "code", "33", l, 100, 100));
		assertEquals("c2", center.messages.get(1).fields.get("comment"));
		// Files that are not pictures are stored byte for byte under their file names.
		call(l -> platform.sendMessageAndFile(params, files, "1", "code", "22", l));
		assertArrayEquals("document".getBytes("UTF-8"), center.messages.get(2).files.get("doc.txt"));
		call(l -> platform.sendMessageAndFile(params, "{\"m\":1}", files, "1", "code", "22", l));
		assertEquals("{\"m\":1}", center.messages.get(3).fields.get("msg"));
		// The WeChat variant stores the title, not the comment, in the comment field.
		call(l -> platform.sendMessageAndFileWx(params, "{}", files, "1", "code", "22", l));
		assertEquals("Title", center.messages.get(4).fields.get("comment"));
		call(l -> platform.sendMessageAndPicBit(params, "thumb.png", new byte[] {1, 2, 3}, "1", "code", "22", l, 1, 1));
		assertArrayEquals(new byte[] {1, 2, 3}, center.messages.get(5).files.get("thumb.png"));
		// This variant takes no listener, so the test waits for the seventh stored message instead
		// of for a reply; its toAppIds is 33.
		platform.sendMessageAndPicWxAndQq(params, pics, "1", "code", "33", 150, 150);
		assertEquals("33", stored(7).fields.get("toAppIds"));
		// Target id 77 gets errcode -1.
		assertEquals(-1, call(l -> platform.sendMessageAndFile(params, files, "1", "code", "77", l)).getInt("errcode"));
	}

	@Test
	public void weChatSharesGoThroughTheCallersApiThenToTheCenter() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// Each share gets its own copy of the 20x20 bitmap. A 10x10 target makes the stored image
		// 10 pixels wide.
		platform.shareWxImg(wx, bitmap.copy(Bitmap.Config.ARGB_8888, true), 1, 10, 10, "img.png", params, "1", "code", 22);
		assertEquals(10, width(stored(1).files.get("img.png")));
		platform.shareWxImgPath(wx, picture, 0, 10, 10, params, "1", "code", 22);
		assertTrue(stored(2).files.containsKey("pic.jpg"));
		platform.shareWxImgUrl(wx, 0, 10, 10, withImg("file://" + picture), "1", "code", 22);
		assertEquals("file://" + picture, ((WXImageObject) last().message.mediaObject).imageUrl);
		stored(3);
		platform.shareWxUrl(wx, bitmap.copy(Bitmap.Config.ARGB_8888, true), "u.png", caller, 0, params, "1", "code", 22);
		assertEquals("http://www.sharehub.example/page", ((WXWebpageObject) last().message.mediaObject).webpageUrl);
		platform.shareWxVideoUrl(wx, bitmap.copy(Bitmap.Config.ARGB_8888, true), "v.png", 0, params, "1", "code", 22);
		platform.shareWxVideoLowBandUrl(wx, 0, params, "1", "code", 22);
		platform.shareWxMusicUrl(wx, "http://m/1.mp3", "Song", "desc", bitmap.copy(Bitmap.Config.ARGB_8888, true), "m.png", 0, params, "1", "code", 22);
		platform.shareWxMusicLowBandUrl(wx, "http://m/2.mp3", "Song2", "d2", bitmap.copy(Bitmap.Config.ARGB_8888, true), "m2.png", 0, params, "1", "code", 22);
		// Each of the four video and music shares also reaches the center, which makes eight
		// messages so far.
		stored(8);
		// One stored msg holds the second music URL followed by its description, d2, with each
		// slash written as \/ in the JSON text.
		assertTrue(center.messages.stream().anyMatch(m -> m.fields.get("msg").contains("\"content\":\"http:\\/\\/m\\/2.mp3d2\"")));
		platform.shareWxAppDataWj(wx, 0, params, "1", "code", 22);
		stored(9);
		// The data, emoji and token requests from here on reach WeChat, and the test expects the
		// center count to stay at nine.
		platform.shareWxAppDataRz(wx, picture, "1", 0, params, "code", "", 22);
		platform.emojiBl(wx, picture, picture, 0, "app", 0, params, "1", "code", 22);
		// emojiBl hands WeChat the emoji file's path.
		assertEquals(picture, ((WXEmojiObject) last().message.mediaObject).emojiPath);
		platform.emojiRz(wx, picture, picture, 0, "app", 0, params, "1", "code", 22);
		// emojiRz sends the file's bytes instead, and their length equals the file's length.
		assertEquals(new File(picture).length(), ((WXEmojiObject) last().message.mediaObject).emojiData.length);
		platform.token(wx);
		// The token request is a SendAuth.Req with scope post_timeline rather than a message, so
		// it is read without last().
		assertEquals("post_timeline", ((SendAuth.Req) wxRequests.get(wxRequests.size() - 1)).scope);
		platform.unregister(wx);
		assertTrue(unregistered);
		// Twelve share calls plus the token request make 13; unregister sends no request.
		assertEquals(13, wxRequests.size());
		assertEquals(9, center.messages.size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes real files: text is no picture
	public void aWeChatFileShareTakesItsThumbnailFromThePicture() throws Exception {
		File report = folder.newFile("report.txt");
		Files.write(report.toPath(), "report".getBytes("UTF-8"));
		// The report goes to WeChat as a file path, while the thumbnail bytes come from the JPEG.
		platform.shareWxAppDataBd(wx, report.getAbsolutePath(), picture, 0, params, "1", "code", 22);
		assertEquals(report.getAbsolutePath(), ((WXAppExtendObject) last().message.mediaObject).filePath);
		assertTrue(last().message.thumbData.length > 0);
	}

	@Test
	public void aWeChatTextIsPostedOnlyWhenWeChatTakesThisRequest() throws Exception {
		BaseResp ok = new BaseResp() {
		};
		ok.errCode = BaseResp.ErrCode.ERR_OK;
		// An OK answer that arrives before the refused share must not make that share count as
		// posted.
		platform.onResp(ok); // an earlier share's answer
		wxTakes = false;
		// WeChat's text object gets the content from params; the comment goes only to the center.
		platform.shareWxText(wx, 0, withComment("refused"), "1", "code", 22);
		assertEquals("Content", ((WXTextObject) last().message.mediaObject).text);
		BaseResp cancelled = new BaseResp() {
		};
		cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		// A cancel answer before the taken share does not stop it; only the return value of
		// sendReq decides whether the center is told.
		platform.onResp(cancelled);
		wxTakes = true;
		platform.shareWxText(wx, 0, withComment("taken"), "1", "code", 22);
		assertEquals("taken", stored(1).fields.get("comment"));
		assertEquals(1, center.messages.size());
	}

	private static int width(byte[] picture) {
		// Decodes the stored bytes to read the width. If the bytes are not a picture, decoding
		// returns null and this line throws.
		return BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth();
	}

	private ShareParams withComment(String comment) {
		// Changes the shared params, so the new value stays for every later call in the same test.
		params.setComment(comment);
		return params;
	}

	private ShareParams withImg(String img) {
		params.setImg(img);
		return params;
	}

	private SendMessageToWX.Req last() {
		// Throws ClassCastException if the latest request was not a share, such as the
		// SendAuth.Req sent by token.
		return (SendMessageToWX.Req) wxRequests.get(wxRequests.size() - 1);
	}

	@Test
	public void qqAndQzoneSharesGoThroughTheCallersTencentThenToTheCenter() throws Exception {
		Tencent tencent = new Tencent();
		// This Tencent keeps the bundle of its latest QQ share and its latest Qzone share. The QQ
		// image-and-text share takes imageUrl from params.img.
		platform.shareQQImgText(caller, "App", 0, tencent, null, withImg("http://i/1.png"), "1", "code", 22);
		assertEquals("http://i/1.png", tencent.lastQQShare.getString("imageUrl"));
		stored(1);
		platform.shareQQMusic(caller, "http://m/1.mp3", "App", 0, tencent, null, params, "1", "code", 22);
		// For a music share, the center's comment field holds the music URL.
		assertEquals("http://m/1.mp3", stored(2).fields.get("comment"));
		platform.shareQQApp(caller, "App", 0, tencent, null, params, "1", "code", 22);
		assertEquals(6, tencent.lastQQShare.getInt("req_type"));
		stored(3);
		// A local picture reaches QQ as imageLocalUrl and is also uploaded to the center as
		// pic.jpg.
		platform.shareQQImg(caller, picture, "App", 0, tencent, null, params, "1", "code", 22);
		assertEquals(picture, tencent.lastQQShare.getString("imageLocalUrl"));
		assertTrue(stored(4).files.containsKey("pic.jpg"));
		ArrayList<String> pics = new ArrayList<>(Arrays.asList(picture));
		// Each Qzone share for target 33 adds one stored message.
		platform.shareQzoneImgText(caller, pics, tencent, null, params, "1", "code", 33);
		stored(5);
		platform.shareQzoneImg(caller, pics, tencent, null, params, "1", "code", 33);
		stored(6);
		platform.shareQzoneApp(caller, pics, tencent, null, params, "1", "code", 33);
		stored(7);
		// The test waits until the latest Qzone bundle belongs to the app share, with req_type 6,
		// before comparing its image list with pics.
		TestSupport.waitFor(() -> tencent.lastQzoneShare != null && tencent.lastQzoneShare.getInt("req_type") == 6);
		assertEquals(pics, tencent.lastQzoneShare.getStringArrayList("imageUrl"));
	}

	@Test
	public void otherEntriesStartTheClientTheShareScreenOrNothing() {
		// With the flag set to true, share starts the client's InitActivity and passes params as a
		// msg bundle that carries the title.
		platform.share(params, "1", "code", true, 22);
		Intent client = shadowOf(caller).getNextStartedActivity();
		assertEquals("com.inter.sharesdk.activity.InitActivity", client.getComponent().getClassName());
		assertEquals("Title", client.getBundleExtra("msg").getString("title"));
		platform.shareActivity(params, "1", "code");
		Intent share = shadowOf(caller).getNextStartedActivity();
		assertEquals(DistributeActivity.class.getName(), share.getComponent().getClassName());
		// An empty user code makes share start no activity.
		params.setUserCode("");
		platform.share(params, "1", "code", true, 22);
		assertNull(shadowOf(caller).getNextStartedActivity());
	}
}
