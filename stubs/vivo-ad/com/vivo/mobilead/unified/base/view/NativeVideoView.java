// Stand-in for the vivo ad SDK: every ad load reports no ad; this video view stays empty.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoView extends FrameLayout {

    public NativeVideoView(Context context) {
        super(context);
    }

    public void start() {
    }

    public void pause() {
    }
}
