package com.telmeno.core.base.logout;

/** How the account-logout screen looks. */
public enum LogoutUiStyle {
    Default, InfoClear
}
