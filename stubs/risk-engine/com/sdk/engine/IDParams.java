// Stand-in for the AID risk-control engine SDK (com.sdk.engine): the device ids handed to it.
package com.sdk.engine;

public abstract class IDParams {
    public abstract String getOaid();
}
