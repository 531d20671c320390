// Stand-in for the WeChat SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class WXImageObject implements WXMediaMessage.Media {
	public byte[] imageData;
	public String imagePath;
	public String imageUrl;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		imageData = out.toByteArray();
	}

	public void setImagePath(String path) {
		imagePath = path;
	}
}
