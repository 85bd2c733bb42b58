// Stand-in for the Baidu Mobads SDK: every ad load reports no ad, so no XAdNativeResponse is ever handed out.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
    void preloadVideoMaterial();
}
