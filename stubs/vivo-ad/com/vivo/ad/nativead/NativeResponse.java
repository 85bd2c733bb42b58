// Stand-in for the vivo ad SDK: every ad load reports no ad, so no NativeResponse is ever handed out.
package com.vivo.ad.nativead;

public interface NativeResponse {
}
