package com.telmeno.core.adcore.ad.adsources.zhike_ad.view.videocache;

import android.media.MediaPlayer;

/** The media player of a cached ad video: resetting or releasing it in the wrong state is harmless. */
public class MediaPlayerAdWrapper extends MediaPlayer {

    @Override
    public void reset() {
        try {
            super.reset();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void release() {
        try {
            super.release();
        } catch (IllegalStateException ignored) {
        }
    }
}
