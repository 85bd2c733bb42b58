/*
 * Payment outcome callback: success with no data, or failure with a code and a message.
 */
package com.telmeno.core.base.beans.wx;

public interface IWXPayCallBack {
    void paySuccess();

    void payFail(int code, String msg);
}
