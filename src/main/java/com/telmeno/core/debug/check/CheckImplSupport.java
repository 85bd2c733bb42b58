/*
 * Reports the support module's version. When ModuleService returns EmptyService, the module is
 * absent: a placeholder is recorded and the method stops. Otherwise the version name is read by
 * reflection and recorded if found, and a new-version entry is then offered.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdReflectVersionUtils;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ModuleService;

import unnamed.StringDecoder;

/**
 * SUPPORT_VERSION
 */
public final class CheckImplSupport extends BaseCheck {

    public CheckImplSupport(BaseCheck baseCheck) {
        super(baseCheck);
    }

    @Override
    public void check(Context context) {
        ISupportService service = ModuleService.getService(ISupportService.class);
        // support 模块未接入
        if (service instanceof ISupportService.EmptyService) {
            setNoVersion(defaultTag());
            return;
        }

        AdReflectVersionUtils.VersionInfo info = reflectBuildConfig(StringDecoder.decode(""));
        // When reflection fails, no version entry is recorded, not even a placeholder.
        if (info != null) {
            setVersion(defaultTag(), info.mVersionName);
        }

        setNewVersion(getNewVersion());
    }

    @Override
    public final String defaultTag() {
        return StringDecoder.decode("");
    }

    @Override
    public final String getNewVersion() {
        return StringDecoder.decode("");
    }
}
