package com.telmeno.core.adcore.core;

/** Hands the app's current data of one kind (e.g. its current step) to the SDK. */
public interface IDataHandler<T> {
    T getData();
}
