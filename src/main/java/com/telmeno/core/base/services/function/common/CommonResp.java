/*
 * Carries an immutable error code and message, and can build one from a Volley error.
 */
package com.telmeno.core.base.services.function.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/** An error answer: a code and a message. */
public class CommonResp {
    private final int code;
    private final String message;

    public CommonResp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    /**
     * A StarbabaServerError keeps its server error code. Other errors take the HTTP status, or -1
     * when there is no networkResponse or no error at all.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        // String.valueOf turns a null message into the text "null"; only a null error gives a null
        // message.
        return new CommonResp(code, error != null ? String.valueOf(error.getMessage()) : null);
    }
}
