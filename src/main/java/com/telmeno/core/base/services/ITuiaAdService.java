/*
 * Declares the contract for producing an ad source object and launching an ad position with a
 * retry count and scene path. The nested EmptyService is the implementation that ModuleService
 * registers for this interface, and it does nothing beyond returning a placeholder object.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;

import unnamed.StringDecoder;

@Keep
public interface ITuiaAdService extends IModuleService {

    /**
     * Returns an untyped source object; callers must know the concrete type to use it.
     */
    Object generateTuiaFoxAdSource();

    void launchTuia(Context context, String posId, int retryTimes, SceneAdPath pathData);

    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {

        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * Returns a fresh plain Object rather than null, so callers that only check for non-null
         * still proceed.
         */
        @Override
        public Object generateTuiaFoxAdSource() {
            return new Object();
        }

        /**
         * Intentionally empty: no launch, no retry and no callback happen for any arguments.
         */
        @Override
        public void launchTuia(Context context, String posId, int retryTimes, SceneAdPath pathData) {
        }
    }
}
