/*
 * Acts as the root of the check tree. Its constructor passes null to its superclass, so it owns
 * the result lists, and then creates four child checks whose results all go into those lists.
 * check runs only after SDK init or pre-init, and only in the main process. It calls each child in
 * list order and then prints everything collected. checkCatch asks the children in the same order
 * and stops at the first one that intercepts.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 版本确认验证
 */
public class CheckImpl extends BaseCheck {

    private final List<BaseCheck> mChecks = new ArrayList<>();

    /**
     * Private, so instances come only from create().
     */
    private CheckImpl() {
        super(null);

        // The order of this list fixes the order of entries in each result list and the order in
        // which checkCatch asks the children.
        mChecks.add(new CheckImplContent(this));
        mChecks.add(new CheckImplSupport(this));
        mChecks.add(new CheckImplSceneAd(this));
        mChecks.add(new CheckImplOther(this));
    }

    public static CheckImpl create() {
        return new CheckImpl();
    }

    public void check(Context context) {
        // Proceeds if the SDK is fully initialised or only pre-initialised, and returns otherwise.
        if (!SceneAdSdk.hasSdkInit() && !SceneAdSdk.isOnlyPreInit()) {
            return;
        }

        if (!SceneAdSdk.isMainProcess(context)) {
            return;
        }

        // The lists are not cleared here, so a second check call appends a second set of entries.
        for (BaseCheck check : mChecks) {
            check.check(context);
        }
        log();
    }

    @Override
    public boolean checkCatch(Context context) {
        // 任一子检测拦截即返回 true
        for (BaseCheck check : mChecks) {
            if (check.checkCatch(context)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 汇总类, 没有默认 TAG
     */
    @Override
    public String defaultTag() {
        return null;
    }

    /**
     * Returns the root's list itself rather than a copy.
     */
    public List<CheckResult> getNewVersionInfo() {
        return mNewVersion;
    }

    public List<CheckResult> getOtherInfo() {
        return mOther;
    }

    public List<CheckResult> getVersionInfo() {
        return mVersion;
    }

    /**
     * Prints three sections, each after its own header line: version entries, then mOther entries
     * with no code, then mOther entries with a code. An entry with an empty or null tag prints its
     * message alone. Otherwise it prints tag, separator and message. For example, the ad check's
     * summary entry with code 100 or -1 appears in the third section.
     */
    public void log() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        //versions
        CheckResult result;
        for (int i = 0, size = mVersion.size(); i < size; i++) {
            result = mVersion.get(i);
            if (TextUtils.isEmpty(result.tag)) {
                LogUtils.logd(StringDecoder.decode(""), result.message);
            } else {
                LogUtils.logd(StringDecoder.decode(""),
                              result.tag + StringDecoder.decode("") + result.message);
            }
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        //未设置 code 的信息
        for (int i = 0, size = mOther.size(); i < size; i++) {
            result = mOther.get(i);
            // Integer.MIN_VALUE marks an entry with no code. Coded entries are skipped here and
            // printed in the next section.
            if (result.code != Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(result.tag)) {
                LogUtils.logd(StringDecoder.decode(""), result.message);
            } else {
                LogUtils.logd(StringDecoder.decode(""),
                              result.tag + StringDecoder.decode("") + result.message);
            }
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        //设置了 code 的信息
        for (int i = 0, size = mOther.size(); i < size; i++) {
            result = mOther.get(i);
            if (result.code == Integer.MIN_VALUE) {
                continue;
            }
            if (TextUtils.isEmpty(result.tag)) {
                LogUtils.logd(StringDecoder.decode(""), result.message);
            } else {
                LogUtils.logd(StringDecoder.decode(""),
                              result.tag + StringDecoder.decode("") + result.message);
            }
        }
    }
}
