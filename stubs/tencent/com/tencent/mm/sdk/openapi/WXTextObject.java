// Stand-in for the WeChat SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements WXMediaMessage.Media {
	public String text;
}
