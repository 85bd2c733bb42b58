/*
 * Runs as a tree of version checks in which every node reports up to one root, and only the root
 * stores results. A node built with a null parent is the root and creates the three result lists.
 * A child keeps its parent, and each setVersion, setNewVersion and setLog call on it is passed
 * upward until it reaches the root. Subclasses implement check to inspect one component, often
 * with reflectBuildConfig, and record what they find through these setters. checkCatch, getHintUrl
 * and getNewVersion are optional hooks whose defaults do nothing, report no interception or return
 * empty text.
 */
package com.telmeno.core.debug.check;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.AdReflectVersionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public abstract class BaseCheck {

    /**
     * Parent node. Null marks this instance as the root, and the setters then write locally
     * instead of forwarding.
     */
    private final BaseCheck mBaseCheck;
    /**
     * 仅根节点持有这 3 个列表, 子节点通过 {@link #setVersion(String, String)},
     * {@link #setNewVersion(String, String)}, {@link #setLog(String, String)} 转交给根节点
     */
    public List<CheckResult> mVersion, mNewVersion, mOther;

    public BaseCheck(BaseCheck baseCheck) {
        mBaseCheck = baseCheck;
        // Only the root creates the lists. On a child they stay null, so results must be read from
        // the root.
        if (mBaseCheck == null) {
            mVersion = new ArrayList<>();
            mNewVersion = new ArrayList<>();
            mOther = new ArrayList<>();
        }
    }

    /**
     * 需要进行拦截检测的子类可重写此方法, 返回 true 表示已拦截
     */
    public boolean checkCatch(Context context) {
        return false;
    }

    /**
     * @return 提示信息 url, 子类可重写
     */
    @SuppressWarnings("all")
    public String getHintUrl() {
        // Callers test the result with TextUtils.isEmpty, so returning null also means there is no
        // hint.
        return "";
    }

    /**
     * @return 获取新版本信息, 子类可重写
     */
    @SuppressWarnings("all")
    public String getNewVersion() {
        return "";
    }

    /**
     * @param className
     *         类的全路径
     * @return 版本信息, 反射失败时返回 null
     */
    public AdReflectVersionUtils.VersionInfo reflectBuildConfig(String className) {
        // Loads the class by name and reads two static fields, the code as an int and the name as
        // a String. Any exception gives null, for example a missing class or field, a non-static
        // field read with a null receiver, or a value of the wrong type. Callers therefore treat
        // null as "component not present".
        AdReflectVersionUtils.VersionInfo result;
        try {
            Class clazz = Class.forName(className);
            Field fieldCode = clazz.getDeclaredField(StringDecoder.decode(""));
            Field fieldName = clazz.getDeclaredField(StringDecoder.decode(""));
            // Needed so that private static fields can be read.
            fieldCode.setAccessible(true);
            fieldName.setAccessible(true);

            Object codeObj = fieldCode.get(null);
            Object nameObj = fieldName.get(null);

            result = new AdReflectVersionUtils.VersionInfo();
            result.mVersionCode = (int) codeObj;
            result.mVersionName = (String) nameObj;
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores an entry in mOther without setting code. CheckImpl.log treats Integer.MIN_VALUE as
     * "no code".
     */
    public void setLog(String tag, String message) {
        if (mBaseCheck == null) {
            CheckResult result = new CheckResult();
            result.tag = tag;
            result.message = message;
            mOther.add(result);
        } else {
            mBaseCheck.setLog(tag, message);
        }
    }

    /**
     * @param version
     *         需要设置的版本号, 为空时忽略
     *         <p>
     *         有提示 url 时附加在版本号之后
     */
    public void setNewVersion(String version) {
        // A null or empty version records nothing. A subclass whose getNewVersion returns empty
        // therefore adds no new-version entry.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        if (TextUtils.isEmpty(getHintUrl())) {
            // Uses the subclass's defaultTag, which may be null, as it is for the summary and ad
            // checks.
            setNewVersion(defaultTag(), version);
        } else {
            setNewVersion(defaultTag(),
                          version + StringDecoder.decode("") + getHintUrl());
        }
    }

    /**
     * 子类新增一个新版本的信息
     */
    public void setNewVersion(String tag, String message) {
        // The root appends the entry to mNewVersion. A child forwards the same tag and message to
        // its parent.
        if (mBaseCheck == null) {
            CheckResult result = new CheckResult();
            result.tag = tag;
            result.message = message;
            mNewVersion.add(result);
        } else {
            mBaseCheck.setNewVersion(tag, message);
        }
    }

    /**
     * 默认的 setVersion, 版本信息为空
     */
    public void setNoVersion(String tag) {
        // Records a placeholder message into the version list, with the hint URL appended when one
        // exists. This lets a missing component still show up under its tag.
        if (TextUtils.isEmpty(getHintUrl())) {
            setVersion(tag, StringDecoder.decode(""));
        } else {
            setVersion(tag, StringDecoder.decode("") + getHintUrl());
        }
    }

    /**
     * @param tag
     *         标签
     * @param message
     *         版本号
     */
    public void setVersion(String tag, String message) {
        if (mBaseCheck == null) {
            CheckResult result = new CheckResult();
            result.tag = tag;
            result.message = message;
            mVersion.add(result);
        } else {
            mBaseCheck.setVersion(tag, message);
        }
    }

    /**
     * Coded entries share mOther with uncoded ones. CheckImpl.log separates them by comparing code
     * with Integer.MIN_VALUE.
     */
    public void setLog(String tag, int code, String message) {
        if (mBaseCheck == null) {
            CheckResult result = new CheckResult();
            result.tag = tag;
            result.code = code;
            result.message = message;
            mOther.add(result);
        } else {
            mBaseCheck.setLog(tag, code, message);
        }
    }

    /**
     * 不同的 {@link BaseCheck} 子类应该设置不同的 TAG
     */
    public abstract String defaultTag();

    /**
     * Inspects one component and reports only through the setters above.
     */
    public abstract void check(Context context);
}
