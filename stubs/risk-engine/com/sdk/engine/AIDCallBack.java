// Stand-in for the AID risk-control engine SDK (com.sdk.engine): the answer to a uuid request.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String uuid, int errCode);
}
