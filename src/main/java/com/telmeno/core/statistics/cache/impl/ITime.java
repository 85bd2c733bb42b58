package com.telmeno.core.statistics.cache.impl;

/** Starts the wait before the next upload (the value tells who asked, for the log). */
public interface ITime {
    void startTime(int value);
}
