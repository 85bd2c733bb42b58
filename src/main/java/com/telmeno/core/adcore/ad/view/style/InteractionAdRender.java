/*
 * Shows a native ad as a dialog built in code, with the ad's picture drawn by AdvancedBannerRender
 * into a frame and a close mark at the top end. The listener's onAdClosed fires on every
 * dismissal. The picture frame is registered with the ad only after the dialog is shown.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/** A native ad shown as an interstitial: its picture in a dialog with a close mark. */
public class InteractionAdRender implements IInteractionAdRender {

    private Dialog mDialog;

    @Override
    public void show(Activity activity, NativeAd<?> nativeAd) {
        // Nothing is shown for a finishing activity, because a dialog needs a live window.
        if (activity == null || activity.isFinishing() || nativeAd == null) return;
        FrameLayout root = new FrameLayout(activity);
        FrameLayout picture = new FrameLayout(activity);
        // Full width, with wrap_content height, so the picture's own size sets how tall the dialog
        // is.
        root.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextSize(22);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        new AdvancedBannerRender(picture).render(nativeAd);
        mDialog = new Dialog(activity);
        mDialog.setContentView(root);
        // Runs on any dismissal, whether from the close mark, dismiss() or the dialog's own
        // cancel. The listener therefore hears onAdClosed once for each dismissed dialog.
        mDialog.setOnDismissListener(d -> {
            if (nativeAd.getAdListener() != null) nativeAd.getAdListener().onAdClosed();
        });
        close.setOnClickListener(v -> dismiss());
        mDialog.show();
        // Registered after show(), once the picture frame is in the dialog's window; it is both
        // the ad view and its click view.
        nativeAd.registerView(picture, picture);
    }

    @Override
    public void dismiss() {
        // Safe to call before show() or twice: a null or hidden dialog is left alone.
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
