package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** An app-supplied uploader that gets each ad statistics event too. */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject properties);
}
