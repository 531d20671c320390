// Stand-in for the WeChat SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public Media mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(Media mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}

	public interface Media {
	}
}
