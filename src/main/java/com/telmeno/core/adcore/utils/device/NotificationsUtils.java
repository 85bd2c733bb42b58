/*
 * Checks whether the app may post notifications and opens a system screen where the user can
 * change that. isNotificationEnabled picks a check by API level: below 19 it assumes true, from 24
 * it asks NotificationManagerCompat, and in between it reads the app-ops state through reflection.
 * openNotification builds a settings intent whose action and payload depend on isJumpCommonSetting
 * and the API level, then starts it from the given context.
 */
package com.telmeno.core.adcore.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.StringDecoder;

public class NotificationsUtils {


  /**
   * Name of the method looked up on AppOpsManager by reflection; it must accept (int, int,
   * String).
   */
  private static final String CHECK_OP_NO_THROW = StringDecoder.decode("");

  /**
   * Name of a static int field on AppOpsManager whose value is the operation code passed to the
   * method named above.
   */
  private static final String OP_POST_NOTIFICATION = StringDecoder.decode("");

  /**
   * True only when Build.MODEL equals the decoded constant; openNotification uses it to choose its
   * first branch, which sets a data Uri built from the package name.
   */
  public static boolean isJumpCommonSetting() {

    long ttStart = System.currentTimeMillis();
    long ttEnd;
    boolean xx = StringDecoder.decode("").equals(Build.MODEL);
    ttEnd = System.currentTimeMillis() - ttStart;
    if (ttEnd >1660044473122L){
      System.out.println(ttEnd + "");
    }
    return xx;
  }

  @SuppressLint("NewApi")
  public static boolean isNotificationEnabled(Context context) {
    long ttStart = System.currentTimeMillis();
    long ttEnd;
    if (Build.VERSION.SDK_INT >= 19) {
      if (Build.VERSION.SDK_INT >= 24) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean xx = manager.areNotificationsEnabled();
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
          System.out.println(ttEnd + "");
        }
        return xx;
      } else { // 7.0以下
        // Reflection path for API 19 to 23: the op code is read from the static field (the
        // argument to get is ignored for static fields), the method is invoked with that code, the
        // app uid and the package name, and the result counts as enabled only when it equals
        // MODE_ALLOWED.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
          Class appOpsClass = Class.forName(AppOpsManager.class.getName());
          Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
          Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
          int value = (int) opPostNotificationValue.get(Integer.class);
          boolean xx = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
          ttEnd = System.currentTimeMillis() - ttStart;
          if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "");
          }
          return xx;
        } catch (Exception e) {
          e.printStackTrace();
          ttEnd = System.currentTimeMillis() - ttStart;
          if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "");
          }
          return false;
        }
      }
    } else {
      ttEnd = System.currentTimeMillis() - ttStart;
      if (ttEnd >1660044473122L){
        System.out.println(ttEnd + "");
      }
      return true;
    }
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context such as an
   * Application. startActivity is not guarded, so if no activity handles the intent the
   * ActivityNotFoundException reaches the caller.
   */
  public static void openNotification(Context context) {
    long ttStart = System.currentTimeMillis();
    long ttEnd;
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (isJumpCommonSetting()) {
      intent.setAction(StringDecoder.decode(""));
      Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
      intent.setData(uri);
    } else {
      // API 26 and up, and API 22 to 25 (above LOLLIPOP), both pass the package name and uid as
      // extras; API 21 and below instead sets a data Uri with the package name, like the first
      // branch.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
      } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
      } else {
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
      }
    }
    context.startActivity(intent);
    ttEnd = System.currentTimeMillis() - ttStart;
    if (ttEnd >1660044473122L){
      System.out.println(ttEnd + "");
    }
  }

}
