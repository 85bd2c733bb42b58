/*
 * Sends JSON requests through OkHttp and reports each outcome to Volley-style listeners. request
 * adds a timestamp and a signature to a common header JSON and sends it as one header. It nests
 * the optional body JSON under a key, AES-encrypts it and posts it; with no body the call goes out
 * without one. The reply is decrypted and parsed, and the integer code decides whether listener or
 * errorListener receives it. Every listener call is handed to ThreadUtils.runInUIThread, and all
 * requests share one lazily built client.
 */
package com.obraren.sceneadsdk.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.net.StarbabaServerError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class OkhttpNetRequest {

    public static final String TAG = StringDecoder.decode("");

    /**
     * One cached client, so every request shares OkHttp's connection pool and the same event
     * listener setup.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Built on first use with a 30-second connect timeout and retry on connection failure. It also
     * gets the factory from NetworkOkhttpListener.get(), which OkHttp asks for an event listener
     * on each call.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return sOkHttpClient;
    }


    /**
     * Logs method, URL, request JSON (empty text when null), header string and exception message,
     * and does nothing while logging is off. e1 must be non-null because its message is read.
     */
    private static void printError(@NonNull Call call, String headerStr, JSONObject dada, Exception e1) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dada == null ? "" : dada.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + e1.getMessage());
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Same layout as printError but logs the whole decrypted reply. It is also used for replies
     * whose code is nonzero.
     */
    private static void printSuccess(@NonNull Call call, String headerStr, JSONObject dada, JSONObject object) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, StringDecoder.decode(""));
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request request = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + request.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + request.url());
            LogUtils.logv(TAG, StringDecoder.decode("") + (dada == null ? "" : dada.toString()));
            LogUtils.logv(TAG, StringDecoder.decode("") + headerStr);
            LogUtils.logv(TAG, StringDecoder.decode("") + object);
            LogUtils.logv(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * Asynchronous: returns right after enqueueing, and the outcome arrives later through one of
     * the two listeners.
     */
    public static void request(Context context, String url, JSONObject dada, Response.Listener<JSONObject> listener
            , Response.ErrorListener errorListener) {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        // If put or signing throws JSONException, it is swallowed and the header is still sent
        // with whatever fields were added so far.
        try {
            long ts = System.currentTimeMillis();
            // The timestamp goes in before signing so the signature covers it. The signature is
            // added afterwards, so it is not part of its own input.
            pheadJson.put(StringDecoder.decode(""), ts);
            String sign = EncodeUtils.generateSign(pheadJson);
            pheadJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
        }
        RequestBody body;
        String hearerStr = pheadJson.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the header value, which
        // Headers.Builder.add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        final Request.Builder builder1 = new Request.Builder()
                .url(url)
                .headers(builder.build());
        if (dada != null) {
            JSONObject bodyObject = new JSONObject();
            try {
                // If this put fails, the stack trace is printed and an empty object is encrypted
                // and sent.
                bodyObject.put(StringDecoder.decode(""), dada);
            } catch (Exception e) {
                e.printStackTrace();
            }
            body = RequestBody
                    .create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptAesBody(bodyObject.toString()));
            // Only set when dada is non-null; otherwise the builder keeps its default GET.
            builder1.post(body);
        }
        Request request = builder1.build();
        OkHttpClient client = newOkHttpClient();
        Call call = client.newCall(request);
        // Callbacks run on OkHttp's worker threads, which is why every listener call is handed to
        // runInUIThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With no errorListener, the failure is neither reported nor logged.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, dada, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // Decryption happens before JSON parsing. A failure in either step, or in
                        // reading the body, lands in the catch below as a ParseError.
                        JSONObject object = new JSONObject(EncodeUtils.decryptAesBody(body.string()));
                        int code = object.optInt(StringDecoder.decode(""));
                        // optInt gives 0 when the code key is missing, so such a reply counts as
                        // success. On success the listener gets the nested object, which is null
                        // if absent. A code of 5 instead builds a StarbabaServerError carrying 5
                        // and the message.
                        if (code == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dada, object);
                                    listener.onResponse(object.optJSONObject(StringDecoder.decode("")));
                                });
                            }
                        } else {
                            String msg = object.optString(StringDecoder.decode(""));
                            StarbabaServerError errorToast = new StarbabaServerError();
                            errorToast.setErrorCode(code);
                            errorToast.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dada, object);
                                    errorListener.onErrorResponse(errorToast);
                                });
                            }
                        }
                    } else {
                        // A response with no body is reported as a ParseError wrapping this
                        // NullPointerException.
                        NullPointerException nullError = new NullPointerException(StringDecoder.decode(""));
                        VolleyError error = new ParseError(nullError);
                        error.setStackTrace(nullError.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, dada, nullError);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    }
                } catch (Exception e1) {
                    if (LogUtils.isLogEnable()) {
                        e1.printStackTrace();
                    }
                    // The cause's stack trace is copied so the error points where reading failed.
                    // Listener calls run later on the UI thread, so exceptions they throw are not
                    // caught here.
                    VolleyError error = new ParseError(e1);
                    error.setStackTrace(e1.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, dada, e1);
                            errorListener.onErrorResponse(error);
                        });
                    }
                }
            }
        });
    }
}
