// Stand-in for the Baidu Mobads SDK: every ad load reports no ad; this banner view stays empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context) {
        super(context);
    }
}
