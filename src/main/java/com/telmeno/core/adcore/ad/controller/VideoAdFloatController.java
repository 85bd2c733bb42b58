/*
 * Adds a text tip to the decor view of the current top activity and removes it again. A single
 * field holds the tip, so only one is tracked at a time. showTip removes any previous tip first,
 * so repeated calls replace it rather than stack. An empty tip or no top activity leaves nothing
 * shown.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/** The app's tip shown over a playing reward video (on the video's activity), and its removal. */
public class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;
    /**
     * The tip now shown, or null. It keeps a view of that activity until hideTip clears it.
     */
    private TextView mTip;

    /**
     * The context is unused, and there is one instance per process.
     */
    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) sIns = new VideoAdFloatController();
            }
        }
        return sIns;
    }

    public void showTip(String tip) {
        hideTip();
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || TextUtils.isEmpty(tip)) return;
        TextView view = new TextView(activity);
        view.setText(tip);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(24, 12, 24, 12);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The padding and the 120 top margin are raw pixels, not scaled by screen density.
        lp.topMargin = 120;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
        mTip = view;
    }

    public void hideTip() {
        // A tip whose activity already dropped it has no parent. Either way the field is cleared.
        if (mTip != null && mTip.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTip.getParent()).removeView(mTip);
        }
        mTip = null;
    }
}
