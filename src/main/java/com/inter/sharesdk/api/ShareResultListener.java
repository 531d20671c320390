/*
 * Reports a share result to the user with a toast. errcode 1 shows a success toast. -1, -3, -4 and
 * -5 each log an error naming its cause and show a failure toast: share failure, user code and
 * account id check, source app id and code check, or an empty target platform id. Codes outside
 * these return silently, while an empty response or unparsable JSON also shows the failure toast.
 * SDK and network errors are only logged.
 */
package com.inter.sharesdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.inter.sharesdk.exception.InterException;
import com.inter.sharesdk.listener.RequestListener;
import com.inter.sharesdk.util.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareResultListener implements RequestListener {
	final SharePlatform sharePlatform;

	ShareResultListener(SharePlatform sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public final void onComplete(String response) {

		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject result = new JSONObject(response);

				if (result.optInt("errcode") == 1) {
					ToastUtil.makeTaost("分享成功");
					return;
				}

				if (result.optInt("errcode") == -1) {
					Log.e("errcode", "errcode = -1-------分享失败");
					ToastUtil.makeTaost("分享失败");
					return;
				}

				if (result.optInt("errcode") == -3) {
					Log.e("errcode", "errcode = -3-------用户(UserCode和AccountId)验证失败");
					ToastUtil.makeTaost("分享失败");
					return;
				}
				if (result.optInt("errcode") == -4) {
					Log.e("errcode", "errcode = -4-------来源app(FromAppId和FromAppCode)验证失败");
					ToastUtil.makeTaost("分享失败");
					return;
				}

				if (result.optInt("errcode") == -5) {
					Log.e("errcode", "errcode = -5-------去向app(平台id)为空");
					ToastUtil.makeTaost("分享失败");
					return;
				}
				// Any other errcode, such as 0, ends here with neither toast nor log.
				return;
			}

			ToastUtil.makeTaost("分享失败");

			return;
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.makeTaost("分享失败");
		}
	}

	public final void onError(InterException e) {
		Log.e("Exception", e.toString());
	}

	public final void onIOException(IOException e) {
		Log.e("Exception", e.toString());
	}


}
