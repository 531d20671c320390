// Stand-in for the QQ SDK type of this name (the calling app supplies the real SDK); only the members this SDK uses.
package com.tencent.tauth;

public interface IUiListener {
}
