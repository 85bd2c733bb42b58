/*
 * Static guard meant to confirm that required ad SDK classes can be loaded, throwing a
 * RuntimeException at the first one that is missing. When sCheck is false, each check resolves a
 * decoded class name with Class.forName in a fixed order; while sCheck is true, a call returns at
 * once. The class cannot be instantiated because its private constructor throws.
 */
package com.telmeno.core.adcore.core;

import unnamed.StringDecoder;

/**
 * description：广告sdk检查
 */
public final class SceneAdSdkCheck {
    /**
     * While true, checkAdSource skips every class lookup; it is set true again after all lookups
     * pass.
     */
    private static boolean sCheck = true;

    public static void checkAdSource() {
        long startTime = System.currentTimeMillis();
        if (sCheck) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        try {
            // A missing class becomes an unchecked exception, so the call ends at the first
            // missing class and the remaining lookups are not tried.
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException exc) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            throw error;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException exc) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            throw error;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException exc) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            throw error;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException exc) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            throw error;
        }

        try {
            Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException exc) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473094L) {
                System.out.println(elapsed + "");
            }
            throw error;
        }

        // Reached only when all five lookups succeed, so a failed run leaves the flag as it was
        // and the next call repeats the checks.
        sCheck = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private SceneAdSdkCheck() {
        throw new RuntimeException(SceneAdSdkCheck.class.getSimpleName() + StringDecoder.decode(""));
    }
}
