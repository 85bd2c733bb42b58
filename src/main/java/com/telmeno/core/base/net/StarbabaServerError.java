package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** The server answered with a status other than success: its code and message. */
public class StarbabaServerError extends VolleyError {

    private int mErrorCode;
    private String mMessage;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
