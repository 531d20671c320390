// Stand-in for the WeChat SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = 1;
		int ERR_AUTH_DENIED = 2;
	}
}
