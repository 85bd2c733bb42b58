package com.telmeno.core.adcore.logout;

import android.app.Activity;

/** The app's own step before the logout screen shows (its class is handed in with the params). */
public interface IBeforeLogoutHint {
    void beforeLogoutHint(Activity activity);
}
