// Stand-in for the Kuaishou ad SDK: every ad load reports no ad, so no video plays.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean enable) {
    }
}
