/*
 * Declares the contract for starting an Alipay-style login authorization from an Activity, with
 * the result sent to an IAliCallback. The nested EmptyService is the implementation that
 * ModuleService registers for this interface, and it only logs a warning.
 */
package com.telmeno.core.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

@Keep
public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback callback);

    /**
     * Registered implementation whose authorize call does no work: it logs ERROR_MSG and never
     * invokes the callback.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {

        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
            // The callback is not called here, so a caller waiting on it gets no result.
            LogUtils.logw(null, ERROR_MSG);
        }
    }

}
