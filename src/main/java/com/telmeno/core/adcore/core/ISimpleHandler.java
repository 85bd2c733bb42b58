/*
 * A callback that receives one result of type T.
 */
package com.telmeno.core.adcore.core;

public interface ISimpleHandler<T> {
    void onResult(T result);
}
