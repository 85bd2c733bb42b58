package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** The app's own fields for the request head. */
public interface IGetRequestHeaderHandler {
    JSONObject getRequestHeader();
}
