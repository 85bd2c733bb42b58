/*
 * Declares the support module's dialog and page launchers, most of which take the SceneAdPath they
 * were reached from. EmptyService implements every one as a warning log only.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.telmeno.core.base.beans.GeneralWinningDialogBean;
import com.telmeno.core.base.beans.sign.SignInDialogBean;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

/** The support module's pages: winning and sign-in dialogs, the withdraw page. */
@Keep
public interface ISupportService extends IModuleService {
    void showGeneralWinningDialog(String prizeName, SceneAdPath path);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath path);

    void launchWithdrawActivity(Context context);

    /**
     * Starts with a capital L, unlike the other methods, so implementations must override it by
     * that exact name.
     */
    void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath path);

    /** The app ships no support module: each call is logged and does nothing. */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * The message that every EmptyService method logs.
         */
        public static final String ERROR_MSG = "no support module in this app";

        /**
         * Each override logs ERROR_MSG at warning level with a null tag and ignores all its
         * arguments, so nothing is shown and no argument is checked for null.
         */
        @Override public void showGeneralWinningDialog(String prizeName, SceneAdPath path) { LogUtils.logw(null, ERROR_MSG); }
        @Override public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) { LogUtils.logw(null, ERROR_MSG); }
        @Override public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path) { LogUtils.logw(null, ERROR_MSG); }
        @Override public void showSignInDialog(SignInDialogBean bean, SceneAdPath path) { LogUtils.logw(null, ERROR_MSG); }
        /**
         * The context is not used, so nothing is started even when a valid context is passed.
         */
        @Override public void launchWithdrawActivity(Context context) { LogUtils.logw(null, ERROR_MSG); }
        @Override public void LaunchGeneralDialog(Context context, int type, String data, SceneAdPath path) { LogUtils.logw(null, ERROR_MSG); }
    }
}
