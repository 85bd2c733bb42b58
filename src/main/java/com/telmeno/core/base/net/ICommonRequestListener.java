package com.telmeno.core.base.net;

/** The answer of a server request: the parsed data, or the error message. */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
