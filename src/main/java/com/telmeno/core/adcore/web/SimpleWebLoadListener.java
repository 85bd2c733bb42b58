/*
 * Gives an IWebLoadListener whose callbacks do nothing with their arguments, so a subclass
 * overrides only the events it cares about. Each callback only reads the clock twice and prints
 * the difference when it passes a fixed threshold.
 */
package com.telmeno.core.adcore.web;

public class SimpleWebLoadListener implements IWebLoadListener {
    @Override
    public void onProgressChanged(int newProgress) {
        // The two clock reads are back to back, so elapsed stays near zero and the print runs only
        // if it passes the threshold; the progress value is ignored.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473145L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onComplete() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473145L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473145L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onStartInnerJump(String url) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473145L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
