package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;

/** The SDK's server config: the user's city and the daily ad show/click counts. */
@Keep
public interface ISdkConfigService extends IModuleService {
    String getCity();

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    /** No config module: no city known, no counts. */
    @Keep
    final class EmptyService extends BaseModuleService implements ISdkConfigService {
        @Override
        public String getCity() {
            return "";
        }

        @Override
        public int getAdShowTimes(Context context) {
            return 0;
        }

        @Override
        public int getAdClickTimes(Context context) {
            return 0;
        }
    }
}
