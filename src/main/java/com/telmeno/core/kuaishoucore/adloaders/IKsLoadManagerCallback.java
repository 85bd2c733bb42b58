package com.telmeno.core.kuaishoucore.adloaders;

/** A Kuaishou load to run once the SDK's load manager is there (a Runnable, as checkKsLoadManagerLoadAD takes). */
public interface IKsLoadManagerCallback extends Runnable {
    void loadAD();

    @Override
    default void run() {
        loadAD();
    }
}
