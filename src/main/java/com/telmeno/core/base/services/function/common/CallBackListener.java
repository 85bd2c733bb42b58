/*
 * Receives a successful call's result, typed by the call made.
 */
package com.telmeno.core.base.services.function.common;

public interface CallBackListener<T> {
    void onSuccess(T result);
}
