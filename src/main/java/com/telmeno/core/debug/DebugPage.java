/*
 * Builds a text summary of the SDK's product id, channels, versions and device ids from
 * SceneAdSdk, and shows it in a plain alert dialog with one OK button on the given activity.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.SceneAdSdk;

/** Shows the SDK's state for a tester: product, channels, versions, device ids. */
public class DebugPage {

    private final Activity mActivity;

    public DebugPage(Activity activity) {
        mActivity = activity;
    }

    /**
     * Reads every value when called, so each show reflects the current state; versions appear as
     * the name with the code in brackets, for example "2.1.0 (210)".
     */
    String content() {
        MdidInfo ids = SceneAdSdk.getMdidInfo();
        return "prdid: " + SceneAdSdk.getPrdid()
                + "\nchannel: " + SceneAdSdk.getCurChannel()
                + "\nactivity channel: " + SceneAdSdk.getActivityChannel()
                + "\napp version: " + SceneAdSdk.getAppVersion() + " (" + SceneAdSdk.getAppVersionCode() + ")"
                + "\nsdk version: " + SceneAdSdk.getSDKVersionName() + " (" + SceneAdSdk.getSDKVersionCode() + ")"
                + "\noaid: " + ids.getOaid()
                + "\ncdid: " + ids.getCdid()
                + "\ndevice id: " + ids.getDeviceid()
                + "\nuser id: " + SceneAdSdk.getUserId();
    }

    public void show() {
        // The dialog needs a live activity window; the OK button has no listener and only closes
        // the dialog.
        new AlertDialog.Builder(mActivity).setTitle("SceneAdSdk").setMessage(content()).setPositiveButton(android.R.string.ok, null).show();
    }
}
