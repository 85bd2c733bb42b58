package com.telmeno.core.adcore.core.third_party;

/** The app's check before a third-party step runs: true stops it. */
public interface IThirdChecker<T> {
    boolean interceptRun(T task);
}
