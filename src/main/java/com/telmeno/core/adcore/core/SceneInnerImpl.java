/*
 * Process-wide singleton holding an audit-mode flag and a bit-flag word that decides who may
 * change it. When bit 1 of the flags is set, local setAuditMode calls are refused and only
 * updateAuditModeFromNet applies a value; it also passes the first such value to the params'
 * audit-mode handler. Every path goes through nativeSetAuditMode, which calls SceneAdSdk.roaConfig
 * whenever the mode goes from on to off. logoutOperating forces the mode back on regardless of the
 * flags.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * description：SceneInner的实现类
 */
public class SceneInnerImpl {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation ensures a single instance even with concurrent first calls.
     */
    private static final class InnerSceneInnerImplClass {
        private static final SceneInnerImpl sceneInner = new SceneInnerImpl();
    }

    /**
     * Bit field; only bit 1 is tested here, and it selects whether the audit mode comes from the
     * network (set) or from setAuditMode (clear).
     */
    private int sFlags = 0;
    private boolean sIsAuditMode = false;
    //默认回调一次
    private boolean sAuditModeNeedNotify = true;

    public static SceneInnerImpl getInstance() {
        long startTime = System.currentTimeMillis();
        SceneInnerImpl instance = InnerSceneInnerImplClass.sceneInner;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }


    private SceneInnerImpl() {

    }

    public static void logoutOperating() {
        long startTime = System.currentTimeMillis();
        getInstance().nativeSetAuditMode(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    private void nativeSetAuditMode(boolean auditMode) {
        long startTime = System.currentTimeMillis();
        // Only an on-to-off transition counts, e.g. true then false triggers roaConfig, while
        // false then false or false then true does not.
        boolean changed2White = !auditMode && this.sIsAuditMode;
        this.sIsAuditMode = auditMode;
        if (changed2White) {
            SceneAdSdk.roaConfig();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    public void addFlags(int flags) {
        long startTime = System.currentTimeMillis();
        // OR keeps the existing bits, e.g. flags 2 plus addFlags(1) gives 3, which turns on
        // network control.
        sFlags |= flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    public boolean isAuditMode() {
        long startTime = System.currentTimeMillis();
        boolean auditMode = sIsAuditMode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
        return auditMode;
    }

    public void removeFlags(int flags) {
        long startTime = System.currentTimeMillis();
        // Clears just the given bits, e.g. 3 with removeFlags(1) leaves 2 and hands audit mode
        // back to setAuditMode.
        sFlags &= ~flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    public void setAuditMode(boolean auditMode) {
        long startTime = System.currentTimeMillis();
        // The network owns the mode in this case, so local changes are only logged and dropped.
        if ((sFlags & 1) != 0) {
            LogUtils.loge(null, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        nativeSetAuditMode(auditMode);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    public void setFlags(int flags) {
        long startTime = System.currentTimeMillis();
        // Replaces every bit, unlike addFlags and removeFlags.
        sFlags = flags;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    public void updateAuditModeFromNet(boolean auditMode) {
        long startTime = System.currentTimeMillis();
        // Without bit 1, the network value is ignored entirely and the handler is not notified.
        if ((sFlags & 1) != 0) {
            nativeSetAuditMode(auditMode);
            SceneAdParams params = SceneAdSdk.getParams();
            ISimpleHandler<Boolean> handler = params == null ?
                    null : params.getAuditModeHandler();
            // The flag is cleared before the handler is called, so the handler hears only the
            // first network value; later updates still change the mode without notifying it.
            if (sAuditModeNeedNotify && handler != null) {
                sAuditModeNeedNotify = false;
                handler.onResult(auditMode);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }
}
