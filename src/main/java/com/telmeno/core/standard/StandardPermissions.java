/*
 * Decides on each requestImei call whether to prompt for a runtime permission, and reports the
 * outcome to DeviceActivateManagement.deviceActivate as 1 or 2. The time of the last prompt is
 * held in imeiRequestTime and mirrored in shared preferences, so the once-a-day throttle survives
 * process restarts. The constructor reloads that time, and setRequestPermissionsTime writes both
 * copies.
 */
package com.telmeno.core.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;

import java.util.List;

import unnamed.StringDecoder;

public class StandardPermissions {


    private static StandardPermissions standardPermissions;

    /**
     * Epoch milliseconds of the last prompt; requestImei treats 0 as never asked.
     */
    private long imeiRequestTime;

    private static final String TAG = StringDecoder.decode("");

    /**
     * Equals 86,400,000 ms. With a prompt at time T, a call at T + 5 h is skipped, while a call at
     * T + 25 h prompts again.
     */
    private static final int ONE_DAY_MILLIS = 24 * 3600 * 1000;

    private StandardPermissions() {
        imeiRequestTime = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode("")).getLong(StringDecoder.decode(""));
    }

    /**
     * Lazily creates the instance under a class lock, so the first call also performs the
     * preferences read in the constructor.
     */
    public static StandardPermissions getInstance() {
        if (standardPermissions == null) {
            synchronized (StandardPermissions.class) {
                if (standardPermissions == null) {
                    standardPermissions = new StandardPermissions();
                }
            }
        }
        return standardPermissions;
    }

    /**
     * Updates memory and preferences together, so a later instance sees the same window.
     */
    private void setRequestPermissionsTime() {
        imeiRequestTime = System.currentTimeMillis();
        new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode("")).putLong(StringDecoder.decode(""), imeiRequestTime);
    }

    /**
     * The checks run in order and the first match wins. Below API 23 it passes 1 without asking,
     * and from API 29 it passes 2. An existing grant passes 1, and a prompt within the last day
     * passes 2. Otherwise the user is prompted and the callback reports the result.
     */
    public void requestImei(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            DeviceActivateManagement.getInstance().deviceActivate(1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            DeviceActivateManagement.getInstance().deviceActivate(2);
        } else if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            DeviceActivateManagement.getInstance().deviceActivate(1);
        } else if (this.imeiRequestTime != 0 && System.currentTimeMillis() - this.imeiRequestTime < ONE_DAY_MILLIS) {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            DeviceActivateManagement.getInstance().deviceActivate(2);
        } else {
            LogUtils.loge(TAG, StringDecoder.decode(""));
            // The time is recorded before the request, so the one-day window starts even if no
            // callback ever runs.
            setRequestPermissionsTime();
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // Continues straight to the system request without showing an
                            // explanation first.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            DeviceActivateManagement.getInstance().deviceActivate(1);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                            DeviceActivateManagement.getInstance().deviceActivate(2);
                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(Activity activity) {
                            // Makes the helper activity that hosts the system dialog full screen.
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();
            //延迟两秒后打开权限说明页
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                Intent intent = new Intent();
                // NEW_TASK allows starting from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);
                context.startActivity(intent);
            }, 2000);
        }
    }


}
