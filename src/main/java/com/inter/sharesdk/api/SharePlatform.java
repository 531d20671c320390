/*
 * Sends shares to WeChat, QQ and Qzone through their SDKs and calls the share center's HTTP API.
 * Each plain server call builds an InterParameters set and hands it, with a RequestListener, to an
 * HttpAsyncTask aimed at a fixed endpoint. Calls that carry files or thumbnail bytes go to an
 * upload thread instead. The platform share methods first build a native request, either a
 * SendMessageToWX.Req or a QQ Bundle, and most then report the same share to the server: WeChat
 * shares do so only when sendReq returns true, and QQ and Qzone shares do so after every call. The
 * object is itself a RequestListener that toasts the server's errcode, and a WeChat event handler
 * that stores the last response in a static flag.
 */
package com.inter.sharesdk.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.model.InterParameters;
import com.inter.sharesdk.model.ShareParams;
import com.inter.sharesdk.net.HttpAsyncTask;
import com.inter.sharesdk.ui.DistributeActivity;
import com.inter.sharesdk.ui.WebViewActivity;
import com.inter.sharesdk.util.ToastUtil;
import com.inter.sharesdk.util.Util;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXEmojiObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields. The only shared state is the static wxSendSucceeded flag, so every
 * instance sees the same value. Several methods pass this object into helper listeners, upload
 * threads and the Qzone runnable, and postShareMessageToApps uses it directly as the result
 * listener.
 */
public class SharePlatform implements RequestListener, IWXAPIEventHandler {

	/**
	 * 微信分享回调结果的标志位，由onResp设置。
	 */
	private static boolean wxSendSucceeded = false;

	/**
	 * 生成带时间戳的微信请求transaction标识
	 * 
	 * @param base
	 * @return
	 */
	private static String appendTimestamp(String base) {
		// With a null base the result is just the millisecond clock value. Otherwise the base is
		// prefixed: "emoji" with the clock at 123456 ms gives "emoji123456".
		if (base == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return new StringBuilder(String.valueOf(base)).append(
					System.currentTimeMillis()).toString();
		}
	}

	/**
	 * 向服务器提交分享消息
	 * 
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	private void postShareMessage(ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {
		// A JSONException while building msg is only printed. No request is sent and the caller
		// gets no signal.
		try {
			String userCode = params.getUserCode();
			int accountId = params.getAccountId();
			String comment = params.getComment();
			// Same endpoint as sendMessage and postShareMessageToApps. Only the shape of toAppIds
			// and the result listener differ.
			String apiUrl = "http://www.sharecenter.example/api/message/sendMessage";
			JSONObject json = new JSONObject();
			// msg is the share's content, img, title and sourceUrl serialized as one JSON string.
			// It travels as a single form field next to the account fields.
			json.put("content", params.getContent());

			json.put("img", params.getImg());
			json.put("title", params.getTitle());
			json.put("sourceUrl", params.getSourceUrl());
			String jsonStr = json.toString();
			InterParameters parameter = new InterParameters();
			parameter.add("userCode", userCode);
			parameter.add("accountId", accountId);
			parameter.add("msg", jsonStr);
			parameter.add("comment", comment);
			parameter.add("fromAppId", fromAppId);
			parameter.add("fromAppCode", fromAppCode);
			// Here toAppIds is a single int, so this path always reports exactly one target
			// platform.
			parameter.add("toAppIds", toAppIds);
			// The result goes to a ShareErrorLogListener wrapping this object, never to a
			// caller-supplied listener.
			HttpAsyncTask httpTask = new HttpAsyncTask(parameter, "POST",
					new ShareErrorLogListener(this));
			httpTask.execute(apiUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 向服务器提交分享消息，可指定多个平台
	 * 
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	private void postShareMessageToApps(ShareParams params, String fromAppId,
			String fromAppCode, int... toAppIds) {
		try {
			String userCode = params.getUserCode();
			int accountId = params.getAccountId();
			String comment = params.getComment();
			String apiUrl = "http://www.sharecenter.example/api/message/sendMessage";
			JSONObject json = new JSONObject();

			json.put("img", params.getImg());
			json.put("content", params.getContent());
			json.put("title", params.getTitle());
			json.put("sourceUrl", params.getSourceUrl());
			String jsonStr = json.toString();
			StringBuffer sb = new StringBuffer();
			// Joins the ids with commas and no trailing comma: {3, 7, 12} becomes "3,7,12". An
			// empty varargs call yields "", which is still sent as toAppIds.
			for (int i = 0; i < toAppIds.length; i++) {
				if (i < toAppIds.length - 1) {
					sb = sb.append(toAppIds[i] + ",");
				} else {
					sb = sb.append(toAppIds[i]);
				}
			}
			String toAppIdsStr = sb.toString();
			InterParameters parameter = new InterParameters();
			parameter.add("userCode", userCode);
			parameter.add("accountId", accountId);
			parameter.add("msg", jsonStr);
			parameter.add("comment", comment);
			parameter.add("fromAppId", fromAppId);
			parameter.add("fromAppCode", fromAppCode);
			parameter.add("toAppIds", toAppIdsStr);
			// Exactly one target routes the reply to a ShareResultListener wrapping this object.
			// Two or more targets, or none, fall through to this object's own onComplete, which
			// toasts by errcode.
			if (toAppIds.length == 1) {
				HttpAsyncTask httpTask = new HttpAsyncTask(parameter, "POST",
						new ShareResultListener(this));
				httpTask.execute(apiUrl);
				// This return keeps a single-target share from also reaching the second execute
				// below, which would post it twice.
				return;
			}
			HttpAsyncTask httpTask = new HttpAsyncTask(parameter, "POST", this);
			httpTask.execute(apiUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断分享客户端是否已安装
	 * @return
	 */
	private static boolean isShareClientInstalled() {
		// Asks PackageManager for the package that share() launches. NameNotFoundException means
		// it is absent: the stack trace is printed and false is returned.
		boolean installed = false;
		try {
			if (InterShareSDK.getContext().getPackageManager()
					.getApplicationInfo("com.inter.sharesdk", 0) != null) {
				installed = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return installed;
	}

	/**
	 * 按授权平台id打开授权网页
	 * @param oAuthAppId
	 * @param params
	 */
	@SuppressWarnings("static-access")
	public void authById(int oAuthAppId, ShareParams params) {
		// Both ids go over as strings, so oAuthAppId 5 becomes "5". The whole ShareParams travels
		// as the "params" extra, which relies on it being Serializable, as shareActivity also
		// assumes.
		Intent intent = new Intent(InterShareSDK.getContext(),
				WebViewActivity.class);
		intent.putExtra("oAuthAppId", new StringBuilder().append(
				oAuthAppId).toString());
		intent.putExtra("accountId", new StringBuilder().append(
				params.getAccountId()).toString());
		intent.putExtra("params", params);
		intent.putExtra("userCode", params.getUserCode());
		InterShareSDK.getContext().startActivity(intent);
	}

	/**
	 * 解除第三方授权。
	 * @param userCode
	 * @param accountId
	 * @param appIds
	 * @param listener
	 */
	public void cancelOAuth(String userCode, int accountId,  int[] appIds,
			RequestListener listener) {
		InterParameters parameters = new InterParameters();
		StringBuffer sb = new StringBuffer();
		// Same comma join as postShareMessageToApps: {2, 4} becomes "2,4" and an empty array
		// becomes "". A null array throws before any request is built.
		for (int i = 0; i < appIds.length; i++) {
			if (i < appIds.length - 1) {
				sb = sb.append(appIds[i] + ",");
			} else {
				sb = sb.append(appIds[i]);
			}
		}
		String oAuthAppIds = sb.toString();
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		parameters.add("oAuthAppIds", oAuthAppIds);
		// The server reply goes only to the caller's listener; this method returns nothing.
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/oAuth/cancelOAuth");
	}

	/**
	 * 逻辑删除 已授权的app
	 * @param userCode
	 * @param accountId
	 * @param userAppId
	 * @param listener
	 */
	public void deleteAppAuthedList(String userCode, int accountId,
			String userAppId, RequestListener listener) {
		// userAppId is forwarded exactly as given. The server identifies the entry from it
		// together with accountId and userCode.
		InterParameters parameters = new InterParameters();
		parameters.add("userAppId", userAppId);
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/app/deleteUserApp");
	}

	/**
	 * 微信分享表情，指定本地路径+缩略图
	 * @param iwxApi
	 * @param path 路径
	 * @param thumbPath 缩略图
	 * @param length
	 * @param appName
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void emojiBl(IWXAPI iwxApi, String path, String thumbPath, int length,
			String appName, int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {

		// 从shareParms中取分享过来的数据
		String title = params.getTitle();
		// Only WeChat is contacted here; no server report follows the send. The emoji is
		// referenced by path, while the thumbnail bytes are embedded in the message.
		String content = params.getContent();

		// 初始化一个WXEmojiObject对象
		WXEmojiObject emoji = new WXEmojiObject();
		// 设置emoji的路径
		emoji.emojiPath = path;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(emoji);
		// 设置消息标题
		msg.title = title;
		// 设置消息内容
		msg.description = content;

		// 设置消息的缩略图
		msg.thumbData = Util.readFromFile(thumbPath, 0, (int) (new File(thumbPath)
				.length()));

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"emoji"
		req.transaction = appendTimestamp("emoji");
		// The thumbnail is read from offset 0 for new File(thumbPath).length() bytes.
		// File.length() is 0 for a missing file, so the requested length becomes 0.
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		iwxApi.sendReq(req);
	}

	/**
	 * 微信分享表情，指定二进制数据+缩略图
	 * @param iwxApi
	 * @param emoji 表情文件路径，读取为二进制数据
	 * @param path 缩略图
	 * @param length
	 * @param appName
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void emojiRz(IWXAPI iwxApi, String emoji, String path, int length,
			String appName, int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {

		// 从shareParms中取分享过来的数据
		String title = params.getTitle();
		// Unlike emojiBl, the emoji itself is embedded as bytes. Both files are read whole, with
		// their File.length() values as the read length. No server report follows the send.
		String content = params.getContent();

		// 初始化一个WXEmojiObject对象
		WXEmojiObject emojiObject = new WXEmojiObject();

		// 设置emoji
		emojiObject.emojiData = Util.readFromFile(emoji, 0, (int) (new File(emoji)
				.length()));

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(emojiObject);

		// 设置消息标题
		msg.title = title;
		// 设置消息内容
		msg.description = content;

		// 设置消息的缩略图
		msg.thumbData = Util.readFromFile(path, 0, (int) (new File(path)
				.length()));

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"emoji"
		req.transaction = appendTimestamp("emoji");
		// The transaction prefix matches emojiBl's, so both kinds of emoji request carry the same
		// prefix followed by the clock value.
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		iwxApi.sendReq(req);
	}

	/**
	 * 	获取已授权的app
	 * @param userCode
	 * @param accountId
	 * @param listener
	 */
	public void getAppAuthedList(String userCode,int accountId,RequestListener listener) {
		// Same request shape as getPlatform and getShareAppListNew; only the endpoint differs. The
		// list arrives solely through the listener.
		InterParameters parameters = new InterParameters();
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/app/getUserAppList");
	}

	/**
	 * 获取所有平台的信息
	 * @param userCode
	 * @param accountId
	 * @param listener
	 */
	public void getPlatform(String userCode,int accountId ,RequestListener listener) {
		// Sends the same accountId and userCode pair as the other list queries, but to the
		// endpoint for every platform rather than the user's own ones.
		InterParameters parameters = new InterParameters();
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/app/getAllAppList");
		
	}

	/**
	 * 获取可分享的平台列表
	 * @param userCode
	 * @param accountId
	 * @param listener
	 */
	public void getShareAppListNew(String userCode,int accountId ,RequestListener listener) {
		// The third list query with identical parameters; which list comes back depends only on
		// the endpoint.
		InterParameters parameters = new InterParameters();
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/app/getShareAppList");
	}

	/**
	 * Handles replies for multi-target shares sent by postShareMessageToApps. errcode 1 toasts
	 * success; -1, -3, -4 and -5 log their specific cause and toast failure.
	 */
	@Override
	public void onComplete(String result) {
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsons = new JSONObject(result);
				// optInt returns 0 when errcode is absent or not numeric. Any code outside 1, -1,
				// -3, -4 and -5, including that 0, matches no branch and shows nothing.
				if (jsons.optInt("errcode") == 1) {
					ToastUtil.makeTaost("分享成功");
				} else if (jsons.optInt("errcode") == -1) {
					Log.e("errcode", "errcode = -1-------分享失败");
					ToastUtil.makeTaost("分享失败");
				} else if (jsons.optInt("errcode") == -3) {
					Log.e("errcode", "errcode = -3-------用户(UserCode和AccountId)验证失败");
					ToastUtil.makeTaost("分享失败");
				} else if (jsons.optInt("errcode") == -4) {
					Log.e("errcode", "errcode = -4-------来源app(FromAppId和FromAppCode)验证失败");
					ToastUtil.makeTaost("分享失败");
				} else if (jsons.optInt("errcode") == -5) {
					Log.e("errcode", "errcode = -5-------去向app(平台id)为空");
					ToastUtil.makeTaost("分享失败");
				}
			} else {
				// TextUtils.isEmpty is true for both null and "", so an empty reply counts as a
				// failed share.
				ToastUtil.makeTaost("分享失败");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.makeTaost("分享失败");
		}
		
	}

	/**
	 * Logged only. No toast is shown, so the user sees nothing when the request itself fails.
	 */
	@Override
	public void onError(InterException error) {
		Log.e("Exception", error.toString());
	}

	/**
	 * Same as onError: an I/O failure during a multi-target share is written to the log and
	 * nowhere else.
	 */
	@Override
	public void onIOException(IOException error) {
		Log.e("Exception", error.toString());
	}

	/**
	 * IWXAPIEventHandler接口的实现
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * ERR_OK sets the flag to true, and a user cancel or auth denial sets it to false. Every other
	 * code leaves the earlier value untouched, so the flag reflects the latest of those three
	 * outcomes.
	 */
	@Override
	public void onResp(BaseResp resp) {
		// 分享回调处理
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			wxSendSucceeded = true;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			wxSendSucceeded = false;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			wxSendSucceeded = false;
			break;
		default:
			break;
		}
		
	}

	/**
	 * 向服务器提交分享消息
	 * @param userCode
	 * @param accountId
	 * @param msg
	 * @param comment
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 */
	public void sendMessage(String userCode, int accountId, String msg,
			String comment, String fromAppId, String fromAppCode,
			String toAppIds, RequestListener listener) {
		// Low-level variant: msg and toAppIds must already be formatted by the caller. For
		// example, msg is the JSON string and toAppIds is a comma list such as "3,7".
		InterParameters parameters = new InterParameters();
		parameters.add("userCode", userCode);
		parameters.add("accountId", accountId);
		parameters.add("msg", msg);
		parameters.add("comment", comment);
		parameters.add("fromAppId", fromAppId);
		parameters.add("fromAppCode", fromAppCode);
		parameters.add("toAppIds", toAppIds);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/message/sendMessage");		
	}

	/**
	 * 只上传file
	 * @param params
	 * @param msg
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 */
	public void sendMessageAndFile(ShareParams params, String msg,
			String[] file, String fromAppId, String fromAppCode,
			String toAppIds, RequestListener listener) {

		// accountId and userCode are not added here. uploadMessageFiles appends them to this set
		// before it starts the upload.
		InterParameters interParameters = new InterParameters();
		interParameters.add("msg", msg);
		interParameters.add("comment", params.getComment());
		interParameters.add("fromAppId", fromAppId);
		interParameters.add("fromAppCode", fromAppCode);
		interParameters.add("toAppIds", toAppIds);
		uploadMessageFiles(params.getUserCode(), params.getAccountId(),
				"http://www.sharecenter.example/api/message/sendMessageByUpload_File",
				interParameters, file, listener);

	}
	/**
	 * 上传文件和分享内容
	 * @param params
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 */
	public void sendMessageAndFile(ShareParams params, String[] file,
			String fromAppId, String fromAppCode, String toAppIds,
			RequestListener listener) {
		
		// Builds the same four-field msg JSON as postShareMessage, then takes the same upload path
		// as the overload that receives msg ready-made.
		String comment = params.getComment();
		JSONObject jsonObject = new JSONObject();
		
		// A JSONException here skips the upload entirely, and the listener is never called.
		try {
			jsonObject.put("img", params.getImg());
			jsonObject.put("content", params.getContent());
			jsonObject.put("title", params.getTitle());
			jsonObject.put("sourceUrl", params.getSourceUrl());
			String msg = jsonObject.toString();
			
			InterParameters interParameters = new InterParameters();
			interParameters.add("msg", msg);
			interParameters.add("comment", comment);
			interParameters.add("fromAppId", fromAppId);
			interParameters.add("fromAppCode", fromAppCode);
			interParameters.add("toAppIds", toAppIds);
			uploadMessageFiles(params.getUserCode(), params.getAccountId(),
					"http://www.sharecenter.example/api/message/sendMessageByUpload_File",
					interParameters, file, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 用于微信
	 * @param params
	 * @param msg
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 */
	public void sendMessageAndFileWx(ShareParams params, String msg,
			String[] file, String fromAppId, String fromAppCode,
			String toAppIds, RequestListener listener) {

		// Identical to the first sendMessageAndFile except for the source of the comment.
		InterParameters interParameters = new InterParameters();
		interParameters.add("msg", msg);
		// The comment field carries params.getTitle(), not params.getComment().
		interParameters.add("comment", params.getTitle());
		interParameters.add("fromAppId", fromAppId);
		interParameters.add("fromAppCode", fromAppCode);
		interParameters.add("toAppIds", toAppIds);
		uploadMessageFiles(params.getUserCode(), params.getAccountId(),
				"http://www.sharecenter.example/api/message/sendMessageByUpload_File",
				interParameters, file, listener);

	}

	/**
	 * 只上传pic
	 * @param params
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 * @param widthDip
	 * @param heightDip
	 */
	public void sendMessageAndPic(ShareParams params, String[] file,
			String fromAppId, String fromAppCode, String toAppIds,
			RequestListener listener, int widthDip, int heightDip) {
		// Builds the standard msg JSON, then uploads through uploadMessagePics. widthDip and
		// heightDip pass through unchanged.
		String comment = params.getComment();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("img", params.getImg());

			jsonObject.put("content", params.getContent());

			jsonObject.put("title", params.getTitle());

			jsonObject.put("sourceUrl", params.getSourceUrl());

			String msg = jsonObject.toString();
			InterParameters interParameters = new InterParameters();
			interParameters.add("msg", msg);
			interParameters.add("comment", comment);
			interParameters.add("fromAppId", fromAppId);
			interParameters.add("fromAppCode", fromAppCode);
			interParameters.add("toAppIds", toAppIds);
			uploadMessagePics(params.getUserCode(), params.getAccountId(),
					"http://www.sharecenter.example/api/message/sendMessageByUpload",
					interParameters, file, listener, widthDip, heightDip);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 只上传pic，参数为userCode等。
	 * @param userCode
	 * @param accountId
	 * @param msg
	 * @param comment
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 * @param widthDip
	 * @param heightDip
	 */
	public void sendMessageAndPic(String userCode, int accountId, String msg,
			String comment, String[] file, String fromAppId, String fromAppCode,
			String toAppIds, RequestListener listener, int widthDip,
			int heightDip) {
		// Variant for callers without a ShareParams: every field is supplied directly, and msg
		// must already be a JSON string.
		InterParameters interParameters = new InterParameters();
		interParameters.add("msg", msg);
		interParameters.add("comment", comment);

		interParameters.add("fromAppId", fromAppId);
		interParameters.add("fromAppCode", fromAppCode);

		interParameters.add("toAppIds", toAppIds);
		uploadMessagePics(userCode, accountId,
				"http://www.sharecenter.example/api/message/sendMessageByUpload",
				interParameters, file, listener, widthDip, heightDip);
	}

	/**
	 * 上传byte文件和pic
	 * @param params
	 * @param filePath
	 * @param bytes
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param listener
	 * @param widthDip
	 * @param heightDip
	 */
	public void sendMessageAndPicBit(ShareParams params, String filePath,
			byte[] bytes, String fromAppId, String fromAppCode,
			String toAppIds, RequestListener listener, int widthDip,
			int heightDip) {
		// Reports a WeChat share whose thumbnail exists only as bytes. bytes holds the encoded
		// thumbnail that callers take from msg.thumbData.
		String comment = params.getComment();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("img", params.getImg());

			jsonObject.put("content", params.getContent());

			jsonObject.put("title", params.getTitle());

			jsonObject.put("sourceUrl", params.getSourceUrl());

			String msg = jsonObject.toString();

			InterParameters interParameters = new InterParameters();
			interParameters.add("msg", msg);
			interParameters.add("comment", comment);
			interParameters.add("fromAppId", fromAppId);
			interParameters.add("fromAppCode", fromAppCode);

			interParameters.add("toAppIds", toAppIds);

			// accountId and userCode are added here directly, because this path starts
			// BitFileUploadThread itself rather than going through uploadMessagePics.
			String userCode = params.getUserCode();
			int accountId = params.getAccountId();
			interParameters.add("accountId", accountId);
			interParameters.add("userCode", userCode);
			// The thread receives this object, the endpoint, filePath, the bytes, the parameter
			// set, the two sizes and the listener. It is started at once, and the listener
			// receives the outcome.
			BitFileUploadThread bitFileUploadThread = new BitFileUploadThread(
					this,
					"http://www.sharecenter.example/api/message/sendMessageByUpload",
					filePath, bytes, interParameters, widthDip, heightDip,
					listener);

			bitFileUploadThread.start();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 上传pic，用于qq和微信
	 * @param params
	 * @param file
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 * @param widthDip
	 * @param heightDip
	 */
	public void sendMessageAndPicWxAndQq(ShareParams params, String[] file,
			String fromAppId, String fromAppCode, String toAppIds,
			int widthDip, int heightDip) {
		// Takes no listener; the reply goes to an ErrcodeReadListener wrapping this object. The QQ
		// image, Qzone and local-path WeChat image shares report through here.
		String comment = params.getComment();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("img", params.getImg());

			jsonObject.put("content", params.getContent());

			jsonObject.put("title", params.getTitle());

			jsonObject.put("sourceUrl", params.getSourceUrl());

			String msg = jsonObject.toString();

			InterParameters interParameters = new InterParameters();
			interParameters.add("msg", msg);
			interParameters.add("comment", comment);
			interParameters.add("fromAppId", fromAppId);
			interParameters.add("fromAppCode", fromAppCode);

			interParameters.add("toAppIds", toAppIds);
			uploadMessagePics(params.getUserCode(), params.getAccountId(),
					"http://www.sharecenter.example/api/message/sendMessageByUpload",
					interParameters, file, new ErrcodeReadListener(this),
					widthDip, heightDip);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件上传
	 * @param userCode
	 * @param accountId
	 * @param uri
	 * @param parameters
	 * @param files
	 * @param listener
	 */
	private void uploadMessageFiles(String userCode, int accountId, String uri,
			InterParameters parameters, String[] files, RequestListener listener) {
		// Mutates the caller's parameter set by adding the two account fields. They must be added
		// before start(), or the thread would run without them.
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		MultiFileUploadThread multifileUpload = new MultiFileUploadThread(this,
				uri, files, parameters, listener);
		multifileUpload.start();

	}

	/**
	 * 图片上传，附带缩略图尺寸
	 * @param userCode
	 * @param accountId
	 * @param uri
	 * @param parameters
	 * @param files
	 * @param listener
	 * @param widthDip
	 * @param heightDip
	 */
	private void uploadMessagePics(String userCode, int accountId, String uri,
			InterParameters parameters, String[] files,
			RequestListener listener, int widthDip, int heightDip) {
		// Same ordering rule as uploadMessageFiles: the account fields are added before the thread
		// starts. The width and height go to the thread with the files.
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		MultiFileUploadRangeThread multifileUploadRang = new MultiFileUploadRangeThread(
				this, uri, files, parameters, widthDip, heightDip, listener);
		multifileUploadRang.start();
	}

	/**
	 * 把图片列表和分享内容上传到服务器
	 * 
	 * @param arrays
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	private void sendQzonePicsAndMessage(ArrayList<String> arrays,
			ShareParams params, String fromAppId, String fromAppCode, int appids) {
		// Copies the list into an array of equal length, so three paths fill file[0] to file[2].
		// An empty list gives an empty array and still triggers the upload.
		String file[] = new String[arrays.size()];
		for (int i = 0; i < arrays.size(); i++) {
			file[i] = arrays.get(i);
		}
		// The single app id becomes its decimal string, so 4 becomes "4". Thumbnail dimensions are
		// fixed at 150 by 150.
		sendMessageAndPicWxAndQq(params, file, fromAppId, fromAppCode,
				new StringBuilder().append(appids).toString(), 150, 150);
	}

	/**
	 * 分享：已安装分享客户端时交给它处理，否则直接提交到服务器
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param useClient
	 * @param toAppIds
	 */
	public void share(ShareParams params, String fromAppId,
			String fromAppCode, boolean useClient, int... toAppIds) {
		// Requires a non-empty userCode and a non-zero accountId. Otherwise the method only logs
		// an error, and neither the client nor the server is contacted.
		if (!TextUtils.isEmpty(params.getUserCode())
				&& params.getAccountId() != 0) {
			// The client receives only title, content, sourceUrl and img, bundled under "msg".
			// fromAppId, fromAppCode and toAppIds are not passed to it.
			if (useClient && isShareClientInstalled()) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setComponent(new ComponentName("com.inter.sharesdk",
						"com.inter.sharesdk.activity.InitActivity"));
				bundle.putString("title", params.getTitle());
				bundle.putString("content", params.getContent());
				bundle.putString("sourceUrl", params.getSourceUrl());
				bundle.putString("img", params.getImg());
				intent.putExtra("msg", bundle);
				// Android requires NEW_TASK when the starting Context is not an Activity. Combined
				// with MULTIPLE_TASK, it opens a new task even if the client already runs in one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				InterShareSDK.getContext().startActivity(intent);
			} else {
				// When the client is not installed, or useClient is false, the share goes straight
				// to the server with every target id.
				postShareMessageToApps(params, fromAppId, fromAppCode, toAppIds);
			}
		} else {
			Log.e("errcode", "accountId and userCode can't be null");
		}
	}

	/**
	 * 打开分享平台选择界面
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 */
	public void shareActivity(ShareParams params, String fromAppId,
			String fromAppCode) {
		// Unlike authById, the params travel inside a nested Bundle under the key "bundle". The
		// receiving activity must read that layout.
		Intent intent = new Intent(InterShareSDK.getContext(),
				DistributeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("params", params);
		bundle.putString("fromAppId", fromAppId);
		bundle.putString("fromAppCode", fromAppCode);
		// The "file" flag is false on this path, and the other three values are the share and its
		// source app.
		bundle.putBoolean("file", false);
		intent.putExtra("bundle", bundle);
		InterShareSDK.getContext().startActivity(intent);
	}

	/**
	 * 分享到QQ的图文
	 * @param activity
	 * @param appName
	 * @param flag
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQQImgText(Activity activity, String appName, int flag,
			Tencent mTencent, IUiListener iUiListener, ShareParams params,
			String fromAppId, String fromAppCode, int appids) {
		// 设置分享的AppName的
		Bundle mBundle = new Bundle();
		// The keys and type codes follow the Tencent SDK's shareToQQ bundle format.
		mBundle.putInt("req_type", 1);// 分享图片和文字
		mBundle.putString("title", params.getTitle());
		mBundle.putString("summary", params.getContent());
		mBundle.putString("targetUrl", params.getSourceUrl());
		mBundle.putString("imageUrl", params.getImg());

		mBundle.putString("appName", appName);
		mBundle.putInt("cflag", flag);

		// The server report follows shareToQQ at once, whatever the outcome. shareToQQ's result
		// only reaches iUiListener.
		mTencent.shareToQQ(activity, mBundle, iUiListener);// 执行分享
		postShareMessage(params, fromAppId, fromAppCode, appids);
	}

	/**
	 * 分享到QQ的音乐
	 * 
	 * @param activity
	 * @param audio_url
	 * @param appName
	 * @param flag
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQQMusic(Activity activity, String audio_url,
			String appName, int flag, Tencent mTencent,
			IUiListener iUiListener, ShareParams params, String fromAppId,
			String fromAppCode, int appids) {
		// 设置分享的AppName的
		Bundle mBundle = new Bundle();
		mBundle.putInt("req_type", 2);// 分享音乐
		mBundle.putString("title", params.getTitle());
		mBundle.putString("summary", params.getContent());
		mBundle.putString("targetUrl", params.getSourceUrl());
		mBundle.putString("imageUrl", params.getImg());
		mBundle.putString("audio_url", audio_url);
		mBundle.putString("appName", appName);
		mBundle.putInt("cflag", flag);
		// Overwrites the caller's ShareParams comment with audio_url, so the server record's
		// comment is the audio link. The change remains in the caller's object afterwards.
		params.setComment(audio_url);
		mTencent.shareToQQ(activity, mBundle, iUiListener);// 执行分享
		postShareMessage(params, fromAppId, fromAppCode, appids);
	}

	/**
	 * 分享到QQ的app
	 * @param activity
	 * @param appName
	 * @param flag
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQQApp(Activity activity, String appName, int flag,
			Tencent mTencent, IUiListener iUiListener, ShareParams params,
			String fromAppId, String fromAppCode, int appids) {
		// App shares set no targetUrl. The report then uses the plain postShareMessage path.
		Bundle mBundle = new Bundle();
		mBundle.putInt("req_type", 6);// 分享应用
		mBundle.putString("title", params.getTitle());
		mBundle.putString("summary", params.getContent());
		mBundle.putString("imageUrl", params.getImg());
		mBundle.putString("appName", appName);
		mBundle.putInt("cflag", flag);
		mTencent.shareToQQ(activity, mBundle, iUiListener);// 执行分享
		postShareMessage(params, fromAppId, fromAppCode, appids);
	}

	/**
	 * 分享到QQ的img
	 * @param activity
	 * @param imgPath
	 * @param appName
	 * @param flag
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQQImg(Activity activity, String imgPath, String appName,
			int flag, Tencent mTencent, IUiListener iUiListener,
			ShareParams params, String fromAppId, String fromAppCode, int appids) {
		// Image shares to QQ use a local file path rather than a URL. The same path is then
		// uploaded to the server.
		Bundle imgBundle = new Bundle();
		imgBundle.putInt("req_type", 5);// 分享图片
		imgBundle.putString("imageLocalUrl", imgPath);
		imgBundle.putString("appName", appName);
		imgBundle.putInt("cflag", flag); // 隐藏分享到QZone按钮的标志位
		// The single path is wrapped in a one-element array, the form sendMessageAndPicWxAndQq
		// takes.
		String file[] = new String[] { imgPath };
		mTencent.shareToQQ(activity, imgBundle, iUiListener);// 执行分享
		// Reported through the picture upload with a fixed 150 by 150 thumbnail, not through
		// postShareMessage.
		sendMessageAndPicWxAndQq(params, file, fromAppId, fromAppCode,
				new StringBuilder().append(appids).toString(), 150, 150);
	}

	/**
	 * 分享到空间的app
	 * @param activity
	 * @param arrays
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQzoneApp(Activity activity, ArrayList<String> arrays,
			Tencent mTencent, IUiListener iUiListener, ShareParams params,
			String fromAppId, String fromAppCode, int appids) {

		// Qzone takes the whole list of image paths under "imageUrl".
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 6);// 分享应用
		bundle.putString("title", params.getTitle());
		bundle.putString("summary", params.getContent());
		bundle.putStringArrayList("imageUrl", arrays);
		// The upload to the server is started before the Qzone share thread.
		sendQzonePicsAndMessage(arrays, params, fromAppId, fromAppCode, appids);

		// The actual Qzone call runs on a separate thread through QzoneShareRunnable.
		startQzoneShareThread(mTencent, activity, bundle, iUiListener);

	}

	/**
	 * 分享到空间的图文
	 * @param activity
	 * @param arrays
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQzoneImgText(Activity activity, ArrayList<String> arrays,
			Tencent mTencent, IUiListener iUiListener, ShareParams params,
			String fromAppId, String fromAppCode, int appids) {

		// Same flow as shareQzoneApp, with type code 1 and a targetUrl added.
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);// 分享图文
		bundle.putString("title", params.getTitle());
		bundle.putString("summary", params.getContent());

		bundle.putString("targetUrl", params.getSourceUrl());
		bundle.putStringArrayList("imageUrl", arrays);
		sendQzonePicsAndMessage(arrays, params, fromAppId, fromAppCode, appids);

		startQzoneShareThread(mTencent, activity, bundle, iUiListener);
	}

	/**
	 * 分享到空间的图片
	 * @param activity
	 * @param arrays
	 * @param mTencent
	 * @param iUiListener
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param appids
	 */
	public void shareQzoneImg(Activity activity, ArrayList<String> arrays,
			Tencent mTencent, IUiListener iUiListener, ShareParams params,
			String fromAppId, String fromAppCode, int appids) {
		// Same flow again, with type code 5. It also sets targetUrl from the source URL.
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 5);// 分享图片
		bundle.putString("title", params.getTitle());
		bundle.putString("summary", params.getContent());

		bundle.putString("targetUrl", params.getSourceUrl());
		bundle.putStringArrayList("imageUrl", arrays);
		sendQzonePicsAndMessage(arrays, params, fromAppId, fromAppCode, appids);

		startQzoneShareThread(mTencent, activity, bundle, iUiListener);

	}


	/**
	 * 在新线程中执行QQ空间分享
	 * @param mTencent
	 * @param activity
	 * @param bundle
	 * @param iUiListener
	 */
	private void startQzoneShareThread(Tencent mTencent, Activity activity,
			Bundle bundle, IUiListener iUiListener) {
		// Runs the runnable on a plain new Thread, not the caller's thread. iUiListener callbacks
		// are delivered from whatever thread the runnable uses.
		QzoneShareRunnable runnable = new QzoneShareRunnable(this, mTencent,
				activity, bundle, iUiListener);
		new Thread(runnable).start();
	}

	/**
	 * 分享网页到微信
	 * @param iWxAPI
	 * @param thumbBitmap
	 * @param filePath
	 * @param context
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxUrl(IWXAPI iWxAPI, Bitmap thumbBitmap, String filePath,
			Context context, int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {

		// 从shareParms中取分享过来的数据
		String url = params.getSourceUrl();
		// The page URL, title and description all come from params. Only the thumbnail is supplied
		// separately.
		String title = params.getTitle();
		String content = params.getContent();

		// 初始化一个WXWebpageObject
		WXWebpageObject webpage = new WXWebpageObject();
		// 设置webpage的url
		webpage.webpageUrl = url;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);

		// 设置消息标题
		msg.title = title;

		// 设置消息内容
		msg.description = content;

		// 设置消息的缩略图
		msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"webpage"
		req.transaction = appendTimestamp("webpage");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		boolean webPageFlag = iWxAPI.sendReq(req);

		// The report is made only if sendReq accepted the request. It uploads the encoded
		// thumbnail bytes together with filePath, at a fixed 150 by 150, to an ErrcodeLogListener.
		if (webPageFlag) {
			sendMessageAndPicBit(params, filePath, msg.thumbData, fromAppId,
					fromAppCode, new StringBuilder().append(toAppIds)
							.toString(), new ErrcodeLogListener(this), 150, 150);
		}

	}

	/**
	 * 分享低带宽视频到微信
	 * 
	 * @param iWxAPI
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxVideoLowBandUrl(IWXAPI iWxAPI, int scene,
			ShareParams params, String fromAppId, String fromAppCode,
			int toAppIds) {

		// 从shareParms中取分享过来的数据
		String url = params.getSourceUrl();
		// The low-band video message has no thumbnail, so the report uses the plain
		// postShareMessage path.
		String title = params.getTitle();
		String content = params.getContent();

		// 初始化一个WXVideoObject
		WXVideoObject video = new WXVideoObject();
		// 设置videoLowBandUrl的url
		video.videoLowBandUrl = url;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(video);

		// 设置消息标题
		msg.title = title;

		// 设置消息内容
		msg.description = content;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"video"
		req.transaction = appendTimestamp("video");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		boolean videoLowBandUrlFlag = iWxAPI.sendReq(req);
		// sendReq returning false skips the server report. The WeChat request itself is simply
		// dropped.
		if (videoLowBandUrlFlag) {
			postShareMessage(params, fromAppId, fromAppCode, toAppIds);
		}

	}

	/**
	 * 分享视频到微信
	 * 
	 * @param iWxAPI
	 * @param thumbBitmap
	 * @param filePath
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxVideoUrl(IWXAPI iWxAPI, Bitmap thumbBitmap, String filePath,
			int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {

		// 从shareParms中取分享过来的数据
		String url = params.getSourceUrl();
		String title = params.getTitle();
		String content = params.getContent();

		// 初始化一个WXVideoObject
		WXVideoObject video = new WXVideoObject();
		// 设置videoUrl的url
		video.videoUrl = url;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(video);

		// 设置消息标题
		msg.title = title;

		// 设置消息内容
		msg.description = content;

		// The encoded bytes are reused as the upload body below, so the server receives the same
		// thumbnail that WeChat got.
		msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"video"
		req.transaction = appendTimestamp("video");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		boolean videoUrlBl = iWxAPI.sendReq(req);
		// Same reporting pattern as shareWxUrl, but the reply goes to an ErrcodeCheckListener.
		if (videoUrlBl) {
			sendMessageAndPicBit(params, filePath, msg.thumbData, fromAppId,
					fromAppCode, new StringBuilder().append(toAppIds)
							.toString(), new ErrcodeCheckListener(this), 150,
					150);
		}

	}

	/**
	 * 分享音乐到微信
	 * 
	 * @param iWxAPI
	 * @param musicUrl
	 * @param title
	 * @param description
	 * @param thumbBitmap
	 * @param filePath
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxMusicUrl(IWXAPI iWxAPI, String musicUrl, String title,
			String description, Bitmap thumbBitmap, String filePath, int scene,
			ShareParams params, String fromAppId, String fromAppCode,
			int toAppIds) {

		// 初始化一个WXMusicObject，填写url
		WXMusicObject music = new WXMusicObject();
		// 设置musicUrl的url
		music.musicUrl = musicUrl;

		// 初始化一个WXMediaMessage对象并设置WXMusicObject
		WXMediaMessage msg = new WXMediaMessage();
		// Title and description come from the arguments rather than params. The report later
		// writes them back into params.
		msg.mediaObject = music;
		// 设置消息标题
		msg.title = title;
		// 设置消息内容
		msg.description = description;

		// 设置消息的缩略图
		msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"music"
		req.transaction = appendTimestamp("music");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		boolean musicBl = iWxAPI.sendReq(req);
		if (musicBl) {
			// Overwrites the caller's ShareParams before the report.
			params.setTitle(title);
			// The two strings are joined with no separator, so musicUrl "m.mp3" and description
			// "Live" give content "m.mp3Live".
			params.setContent(musicUrl + description);
			sendMessageAndPicBit(params, filePath, msg.thumbData, fromAppId,
					fromAppCode, new StringBuilder().append(toAppIds)
							.toString(), new ErrcodeParseListener(this), 150,
					150);
		}

	}

	/**
	 * 分享低带宽音乐到微信
	 * @param iWxAPI
	 * @param musicLowBandUrl
	 * @param title
	 * @param description
	 * @param thumbBitmap
	 * @param filePath
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxMusicLowBandUrl(IWXAPI iWxAPI, String musicLowBandUrl,
			String title, String description, Bitmap thumbBitmap, String filePath,
			int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {

		// 初始化一个WXMusicObject，填写url
		WXMusicObject music = new WXMusicObject();
		// 设置musicLowBandUrl的url
		music.musicLowBandUrl = musicLowBandUrl;

		// 初始化一个WXMediaMessage对象并设置WXMusicObject
		WXMediaMessage msg = new WXMediaMessage();
		// Mirrors shareWxMusicUrl, except that the URL goes into musicLowBandUrl.
		msg.mediaObject = music;
		// 设置消息标题
		msg.title = title;
		// 设置消息内容
		msg.description = description;

		// 设置消息的缩略图
		msg.thumbData = Util.bmpToByteArray(thumbBitmap, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// 用于唯一标识一个请求"music"
		req.transaction = appendTimestamp("music");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		boolean musicLowBl = iWxAPI.sendReq(req);
		if (musicLowBl) {
			// The same overwrite and join as shareWxMusicUrl. The report goes to a
			// PlatformErrcodeListener.
			params.setTitle(title);
			params.setContent(musicLowBandUrl + description);
			sendMessageAndPicBit(params, filePath, msg.thumbData, fromAppId,
					fromAppCode, new StringBuilder().append(toAppIds)
							.toString(), new PlatformErrcodeListener(this),
					150, 150);
		}

	}

	/**
	 * 微信分享二进制数据
	 * @param iWxAPI
	 * @param imgPath
	 * @param fromAppId
	 * @param scene
	 * @param params
	 * @param fromAppCode
	 * @param string
	 * @param toAppIds
	 */
	public void shareWxAppDataRz(IWXAPI iWxAPI, String imgPath,
			String fromAppId, int scene, ShareParams params, String fromAppCode,
			String string, int toAppIds) {

		// The file's bytes are embedded in the message, and comment travels as extInfo. No server
		// report follows the send.
		String comment = params.getComment();
		String title = params.getTitle();
		String content = params.getContent();

		WXAppExtendObject appdata = new WXAppExtendObject();
		// 二进制文件
		appdata.fileData = Util.readFromFile(imgPath, 0, -1);
															
		appdata.extInfo = comment;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		// The thumbnail is extracted from the same imgPath at 150 by 150 and set through
		// setThumbImage, not as raw thumbData.
		msg.setThumbImage(Util.extractThumbNail(imgPath, 150, 150, true));
		// 设置消息标题
		msg.title = title;

		// 设置消息内容
		msg.description = content;
		msg.mediaObject = appdata;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("appdata");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		iWxAPI.sendReq(req);

	}

	/**
	 * 分享文件,分享本地路径+缩略图
	 * @param iWxAPI
	 * @param filePath
	 * @param imgPath
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxAppDataBd(IWXAPI iWxAPI, String filePath,
			String imgPath, int scene, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {
		// Same as shareWxAppDataRz, except that WeChat receives the file path instead of its
		// bytes. The thumbnail comes from a separate image path.
		String comment = params.getComment();
		String title = params.getTitle();
		String content = params.getContent();

		WXAppExtendObject appdata = new WXAppExtendObject();
		// 本地文件路径
		appdata.filePath = filePath;

		appdata.extInfo = comment;

		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.setThumbImage(Util.extractThumbNail(imgPath, 150, 150, true));
		// 设置消息标题
		msg.title = title;

		// 设置消息内容
		msg.description = content;
		msg.mediaObject = appdata;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("appdata");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		iWxAPI.sendReq(req);

	}

	/**
	 * 分享文件信息
	 * @param iWxAPI
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxAppDataWj(IWXAPI iWxAPI, int scene, ShareParams params,
			String fromAppId, String fromAppCode, int toAppIds) {

		// No file and no thumbnail: only extInfo, title and description reach WeChat.
		WXAppExtendObject appdata = new WXAppExtendObject();
	
		String comment = params.getComment();
		String title = params.getTitle();
		String content = params.getContent();
		appdata.extInfo = comment;
		// 初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		// 设置消息标题
		msg.title = title;
		// 设置消息内容
		msg.description = content;
		msg.mediaObject = appdata;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("appdata");
		req.message = msg;
		req.scene = scene;
		// The server report happens only when sendReq returns true.
		boolean wxSendResultFlag = iWxAPI.sendReq(req);
		if (wxSendResultFlag) {
			params.setComment(comment);
			postShareMessage(params, fromAppId, fromAppCode, toAppIds);
		}
	}

	/**
	 * 请求微信授权
	 * @param iWxAPI
	 */
	public void token(IWXAPI iWxAPI) {
		// Requests WeChat authorization with the "post_timeline" scope. sendReq's return value is
		// ignored, and no answer comes back through this method.
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "post_timeline";
		req.state = "none";
		iWxAPI.sendReq(req);
	}

	/**
	 * 注销应用程序
	 * @param iWxAPI
	 */
	public void unregister(IWXAPI iWxAPI) {
		// Unregisters the app from the WeChat API object the caller passes in.
		iWxAPI.unregisterApp();
	}

	/**
	 * 更新已授权的app列表
	 * @param userAppList
	 * @param userCode
	 * @param accountId
	 * @param listener
	 */
	public void updateAppAuthedList(String userAppList, String userCode,
			int accountId, RequestListener listener) {
		// userAppList is forwarded as one opaque string. Its format is whatever the server expects
		// for this endpoint.
		InterParameters parameters = new InterParameters();
		parameters.add("accountId", accountId);
		parameters.add("userCode", userCode);
		parameters.add("userAppList", userAppList);
		HttpAsyncTask httpTask = new HttpAsyncTask(parameters, "POST",
				listener);
		httpTask.execute("http://www.sharecenter.example/api/app/updateUserAppList");
	}

	/**
	 * 发送文本
	 * @param iWxAPI
	 * @param scene
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxText(IWXAPI iWxAPI, int scene, ShareParams params,
			String fromAppId, String fromAppCode, int toAppIds) {

		// 从shareParms中取分享过来的数据
		String content = params.getContent();

		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		// The same content string feeds both the text object and the description.
		textObj.text = content;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// 发送文本类型的消息时，title字段不起作用
		msg.description = content;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("text");
		req.message = msg;
		// 发送到聊天界面 — WXSceneSession
		// 发送到朋友圈 — WXSceneTimeline
		// 添加到微信收藏 — WXSceneFavorite
		req.scene = scene;
		// 调用api接口发送数据到微信
		if (iWxAPI.sendReq(req)) {
			// Reported through postShareMessage, which needs no file, only when WeChat accepted
			// the request.
			postShareMessage(params, fromAppId, fromAppCode, toAppIds);
		}
	}

	/**
	 * 分享Bitmap图片到微信，缩略图按指定尺寸缩放
	 * @param iWxAPI
	 * @param bitmap
	 * @param scene
	 * @param screenWidth
	 * @param screenHeight
	 * @param file
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxImg(IWXAPI iWxAPI, Bitmap bitmap, int scene,
			int screenWidth, int screenHeight, String file, ShareParams params,
			String fromAppId, String fromAppCode, int toAppIds) {
		// The image object is built from the bitmap before it is recycled. That order matters,
		// because the scaled copy and this object must be made while its pixels are still valid.
		WXImageObject imgObj = new WXImageObject(bitmap);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// 设置缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, screenWidth,
				screenHeight, true);
		// Recycles the caller's bitmap, so the caller must not draw or reuse it after this call.
		bitmap.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("img");
		req.message = msg;
		req.scene = scene;
		boolean isSent = iWxAPI.sendReq(req);
		if (isSent) {

			// The screen sizes double as the upload thumbnail sizes. filePath is sent along with
			// the thumbnail bytes.
			sendMessageAndPicBit(params, file, msg.thumbData, fromAppId,
					fromAppCode, new StringBuilder().append(toAppIds)
							.toString(), new ErrcodeProbeListener(this),
					screenWidth, screenHeight);
		}
	}

	/**
	 * 分享单图，输入的是网络图片地址
	 * @param iWxAPI
	 * @param scene
	 * @param screenWidth
	 * @param screenHeight
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxImgUrl(IWXAPI iWxAPI, int scene, int screenWidth,
			int screenHeight, ShareParams params, String fromAppId,
			String fromAppCode, int toAppIds) {
		// Downloads the image on the calling thread to build the thumbnail. Any failure is caught
		// and logged, and nothing is sent: a malformed URL, an I/O error, or a null decode result
		// that makes createScaledBitmap throw.
		String url = params.getImg();
		try {
			WXImageObject imgObj = new WXImageObject();
			imgObj.imageUrl = url;
			// 设置消息内容
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// 设置缩略图
			URL imgUrl = new URL(url);
			InputStream imgStream = imgUrl.openStream();
			Bitmap bmp = BitmapFactory.decodeStream(imgStream);
			imgStream.close();
			// The scaling ignores aspect ratio: an 800 by 600 image scaled into 150 by 150 is
			// stretched to that exact square.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, screenWidth,
					screenHeight, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("img");
			req.message = msg;
			req.scene = scene;
			boolean isSent = iWxAPI.sendReq(req);
			if (isSent) {
				postShareMessage(params, fromAppId, fromAppCode, toAppIds);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Exception", e + "");
		}
	}

	/**
	 * 分享单图，输入的是本地路径
	 * @param iWxAPI
	 * @param path
	 * @param scene
	 * @param screenWidth
	 * @param screenHeight
	 * @param params
	 * @param fromAppId
	 * @param fromAppCode
	 * @param toAppIds
	 */
	public void shareWxImgPath(IWXAPI iWxAPI, String path, int scene,
			int screenWidth, int screenHeight, ShareParams params,
			String fromAppId, String fromAppCode, int toAppIds) {
		// A missing file only logs an error. WeChat and the server are both skipped.
		File fileLoading = new File(path);
		if (!fileLoading.exists()) {
			Log.e("errcode", "文件不存在 path = " + path);
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(path);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// The full image is decoded just to produce the scaled thumbnail. WeChat itself is
			// given the path.
			Bitmap bmp = BitmapFactory.decodeFile(path);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, screenWidth,
					screenHeight, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = appendTimestamp("img");
			req.message = msg;
			req.scene = scene;
			boolean isSend = iWxAPI.sendReq(req);
			// The report uploads the original file at the given thumbnail size through
			// sendMessageAndPicWxAndQq.
			if (isSend) {
				sendMessageAndPicWxAndQq(params, new String[] { path },
						fromAppId, fromAppCode, new StringBuilder().append(
								toAppIds).toString(), screenWidth, screenHeight);
			}
		}

	}

}
