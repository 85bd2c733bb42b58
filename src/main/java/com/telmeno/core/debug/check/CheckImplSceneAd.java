/*
 * Reads the version of each CheckAdType through reflectBuildConfig and records it, or a
 * placeholder, under that type's own tag. It then adds one summary log entry: code 100 when every
 * type was found, or -1 with the missing tags joined by commas. checkCatch reads the versions
 * again. At the first type whose version code is below its minimum, it shows a long toast ten
 * times, schedules a VersionAccessError on the UI thread ten seconds later, and returns true.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.loader.AdReflectVersionUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.Arrays;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 广告 SDK 版本检测
 *
 * <p>
 * 版本过低时在 {@link #checkCatch(Context)} 方法中提示并延时抛出异常
 */
public class CheckImplSceneAd extends BaseCheck {

    private final List<CheckAdType> mCheckAdTypes;

    public CheckImplSceneAd(BaseCheck baseCheck) {
        super(baseCheck);
        // Uses the enum declaration order, which fixes the order of entries and of checks.
        mCheckAdTypes = Arrays.asList(CheckAdType.values());
    }

    /**
     * Called from the posted runnable, so the error is raised on the UI thread and not in
     * checkCatch's caller.
     */
    private static void throwVersionAccessError(String hint) {
        //强制抛出异常
        throw new VersionAccessError(hint);
    }

    @Override
    public void check(Context context) {
        StringBuilder tagMaybe = new StringBuilder();
        for (CheckAdType type : mCheckAdTypes) {
            AdReflectVersionUtils.VersionInfo info = reflectBuildConfig(type.getFileName());
            String tag = type.getName() + StringDecoder.decode("");
            // Null means the type's class or fields were unreadable. Its tag goes into tagMaybe
            // with a trailing comma, which is stripped later.
            if (info == null) {
                setNoVersion(tag);
                tagMaybe.append(StringDecoder.decode(""));
                tagMaybe.append(tag).append(',');
            } else {
                setVersion(tag, info.getVersionName());
            }
        }
        // An empty builder means every type was found.
        if (TextUtils.isEmpty(tagMaybe)) {
            setLog(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // 去掉末尾的英文逗号, 例如 AA,BB, 返回 AA,BB
            String msg = tagMaybe.substring(0, tagMaybe.length() - 1);
            setLog(StringDecoder.decode(""), -1, msg);
        }
    }

    @Override
    public boolean checkCatch(Context context) {
        boolean catched = false;
        for (CheckAdType type : mCheckAdTypes) {
            AdReflectVersionUtils.VersionInfo info = reflectBuildConfig(type.getFileName());
            // Types that are absent (null info) are skipped. Only an installed but outdated type
            // triggers the catch.
            if (info != null && info.mVersionCode < type.getMinVersionCode()) {
                String name = type.getName();
                String msg = StringDecoder.decode("")
                             + name
                             + StringDecoder.decode("")
                             + type.getVersion();
                int duration = Toast.LENGTH_LONG;
                final int repeat = 10;
                for (int i = 0; i < repeat; i++)
                    Toast.makeText(context, msg, duration).show();
                //10 秒后在 UI 线程抛出异常
                ThreadUtils.runInUIThreadDelayed(() -> throwVersionAccessError(msg), 10000L);
                // Stops at the first outdated type, so at most one error is scheduled per call.
                catched = true;
                break;
            }
        }
        return catched;
    }

    /**
     * 没有默认 TAG, 每个广告类型使用各自的 TAG
     */
    @Override
    public String defaultTag() {
        return null;
    }
}
