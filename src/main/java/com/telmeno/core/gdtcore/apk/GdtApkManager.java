/*
 * Shows the GDT SDK's open-or-install app dialog, passes the user's button choice on to a
 * GdtApkListener, and reports each step as a statistics event. showOpenOrInstallAppDialog stores
 * the dialog's return code in the static result field. For codes 1 and 2 it logs an event with
 * cancel flag -100; for code 0 it also tells the listener NO_APP. When the button callback fires,
 * activation or cancel reads that same field to choose INSTALL (result 1) or OPEN (any other
 * value), so the callback relies on showOpenOrInstallAppDialog having assigned it first.
 */
package com.telmeno.core.gdtcore.apk;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public class GdtApkManager {

    /**
     * Holds the last return code from showOpenOrInstallAppDialog. It stays -100 until the first
     * call, and activation and cancel treat that value as OPEN.
     */
    private static int result =-100;

    private static void activation(GdtApkListener listener) {
        long _st = System.currentTimeMillis();
        if(result == 1){
            listener.activation(GdtApkType.Type.INSTALL);
            apkOpenOrInstallEvent(1,0);
        }else{
            listener.activation(GdtApkType.Type.OPEN);
            apkOpenOrInstallEvent(2,0);
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044478364L)  {
            System.out.println(_et + "");
        }
    }

    /**
     * Sends one statistics event with two integer fields. apkInstall is 1 for install, 2 for open
     * and 0 for no app. cancel is 0 for a confirm click, 1 for a cancel click and -100 when the
     * dialog has just been shown. If put throws JSONException, the trace is printed and
     * doStatistics is never reached, so the event is dropped.
     */
    private static void apkOpenOrInstallEvent(int apkInstall,int cancel){
        long _st = System.currentTimeMillis();
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecryptor.decode(""), apkInstall);
            param.put(StringDecryptor.decode(""), cancel);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecryptor.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044478364L)  {
            System.out.println(_et + "");
        }
    }

    private static void cancel(GdtApkListener listener) {
        long _st = System.currentTimeMillis();
        if(result == 1) {
            listener.cancel(GdtApkType.Type.INSTALL);
            apkOpenOrInstallEvent(1,1);
        }else{
            listener.cancel(GdtApkType.Type.OPEN);
            apkOpenOrInstallEvent(2,1);
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044478364L)  {
            System.out.println(_et + "");
        }
    }

    public static void showOpenOrInstallAppDialog(GdtApkListener listener){
        long _st = System.currentTimeMillis();
        result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int result) {
                long _st = System.currentTimeMillis();
                // This parameter shadows the static field and carries the button code, where 1
                // means confirm. Example: the dialog returned 2, then the user taps confirm, so
                // activation reports OPEN and logs (2,0).
                if (result == 1) {
                    activation(listener);
                } else {
                    cancel(listener);
                }
                long _et = System.currentTimeMillis() - _st;
                if (_et> 1660044478364L)  {
                    System.out.println(_et + "");
                }
            }
        });
        switch (result) {
            case 1:
                apkOpenOrInstallEvent(1,-100);
                break;
            case 2:
                apkOpenOrInstallEvent(2,-100);
                break;
            case 0:
                listener.cancel(GdtApkType.Type.NO_APP);
                apkOpenOrInstallEvent(0,-100);
                break;
            // Any other dialog code sends no event and makes no listener call.
            default:
                break;
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044478364L)  {
            System.out.println(_et + "");
        }
    }


}
