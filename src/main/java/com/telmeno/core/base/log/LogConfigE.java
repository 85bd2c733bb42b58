package com.telmeno.core.base.log;

/** The SDK's log groups that can be switched on apart from debug mode. */
public enum LogConfigE {
    AD_LOAD, AD_SHOW, NET, STATISTICS
}
