// Stand-in for the Kuaishou ad SDK: every ad load reports no ad, so no KsImage is ever handed out.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
