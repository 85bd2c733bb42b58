package com.obraren.tool.network.response;

/** The answer of a request: its data, or a failure with its code and message. */
public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
