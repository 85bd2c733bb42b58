/*
 * Placeholder check that records nothing and has a null tag. CheckImpl places it last.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

/**
 * 其他信息检测, 目前没有检测内容
 */
public final class CheckImplOther extends BaseCheck {
    public CheckImplOther(BaseCheck baseCheck) {
        super(baseCheck);
    }

    @Override
    public void check(Context context) {
        /// Do nothing
    }

    @Override
    public String defaultTag() {
        return null;
    }
}
