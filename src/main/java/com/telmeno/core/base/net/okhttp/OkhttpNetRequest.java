/*
 * Sends signed, AES-encrypted JSON requests over one shared OkHttpClient and delivers decrypted
 * JSON results to Volley-style listeners. request builds a header JSON from NetSeverUtils and adds
 * the current time and a signature from EncodeUtils. It wraps any payload, encrypts it as the POST
 * body, and enqueues the call on the client from newOkHttpClient. The async callback decrypts the
 * reply, branches on its numeric code, and hands either the data object or a VolleyError subtype
 * to the listeners through ThreadUtils.runInUIThread. printError and printSuccess dump the request
 * and its outcome only when LogUtils reports logging enabled.
 */
package com.telmeno.core.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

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

import unnamed.StringDecryptor;

public class OkhttpNetRequest {
    public static final String TAG = StringDecryptor.decode("");
    /**
     * Created lazily by newOkHttpClient and then shared by every request, so all calls share one
     * connection pool and dispatcher.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Returns the shared client, building it on first use with a 30 second connect timeout and
     * retry on connection failure. It also installs a listener factory that gives each call its
     * own NetworkOkhttpListener.
     */
    public static OkHttpClient newOkHttpClient() {
        

 final long ____cost_time = System.currentTimeMillis();
    

        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        
OkHttpClient __cost_retval = sOkHttpClient; 
                    

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
return __cost_retval;
    }

    /**
     * Returns as soon as the call is enqueued; the outcome arrives later in the callback. One of
     * listener or errorListener is chosen per outcome, and if the chosen one is null, nothing is
     * delivered. A malformed url makes Request.Builder.url throw here, on the calling thread.
     */
    public static void request(Context context, final String url, final JSONObject dataObject, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp goes in before signing so the signature covers it. The signature is
            // added afterwards and so is not part of its own input.
            pheadJson.put(StringDecryptor.decode(""), System.currentTimeMillis());
            String  sign = EncodeUtils.generateSign(pheadJson);
            pheadJson.put(StringDecryptor.decode(""), sign);
        }catch (JSONException e){
        }
        // The finished header JSON is captured once and reused by the logging helpers in every
        // callback branch.
        final String hearerStr=pheadJson.toString();


        final Headers.Builder headBuilder = new Headers.Builder();

        // addUnsafeNonAscii lets the JSON value carry non-ASCII characters that
        // Headers.Builder.add would reject with an exception.
        headBuilder.addUnsafeNonAscii(StringDecryptor.decode(""), hearerStr);
        final Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headBuilder.build());
        // With a payload the call becomes a POST. Without one, Request.Builder keeps its default
        // GET and sends no body.
        if (dataObject != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The payload is nested one level under a single key before encryption, so the
                // server receives an envelope object rather than dataObject itself.
                jsonObject.put(StringDecryptor.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encrypted string, not the JSON text, is what goes on the wire, under the media
            // type parsed on the next line.
            String encryptBody = EncodeUtils.encryptAesBody(jsonObject.toString());
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecryptor.decode("")),encryptBody);
            builder.post(requestBody);
        }
        final  Request request = builder.build();
        // enqueue returns immediately. OkHttp runs the call on its dispatcher threads and invokes
        // onFailure or onResponse there, never both.
        Call call = newOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                

 final long ____cost_time = System.currentTimeMillis();
    

                // Transport failures such as no connection, a timeout or a cancellation reach the
                // error listener as a plain VolleyError that carries only the IOException message.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        

 final long ____lambda_cost_time = System.currentTimeMillis();
    

                        printError(call, hearerStr, dataObject, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        

 final long ____cost_time_return = System.currentTimeMillis() - ____lambda_cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

                    });
                }
                

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                

 final long ____cost_time = System.currentTimeMillis();
    

                try {
                    // The HTTP status is never checked. Any response with a body goes through
                    // decryption, and one that fails to decrypt or parse lands in the catch below.
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the whole body into memory and closes it. Decryption
                        // must succeed before JSONObject can parse the plain text.
                        final JSONObject json = new JSONObject(EncodeUtils.decryptAesBody(body.string()));
                        // optInt yields 0 when the code field is absent or not numeric, so such a
                        // reply takes the success branch.
                        int code = json.optInt(StringDecryptor.decode(""));
                        if (code == 0) {

                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    

 final long ____lambda_cost_time = System.currentTimeMillis();
    

                                    printSuccess(call, hearerStr, dataObject, json);
                                    // optJSONObject returns null when the data field is missing or
                                    // is not an object, so the listener can receive null even on
                                    // success.
                                    listener.onResponse(json.optJSONObject(StringDecryptor.decode("")));
                                    

 final long ____cost_time_return = System.currentTimeMillis() - ____lambda_cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

                                });
                            }
                        } else {
                            // Any non-zero code, for example 5, is copied unchanged into a
                            // StarbabaServerError. The message comes from optString, which gives
                            // an empty string when the field is absent.
                            String errorMsg = json.optString(StringDecryptor.decode(""));
                            final StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(code);
                            error.setMessage(errorMsg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    

 final long ____lambda_cost_time = System.currentTimeMillis();
    

                                    // This branch logs through printSuccess because the body
                                    // decrypted and parsed, even though the server reported an
                                    // error code.
                                    printSuccess(call, hearerStr, dataObject, json);
                                    errorListener.onErrorResponse(error);
                                    

 final long ____cost_time_return = System.currentTimeMillis() - ____lambda_cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError that wraps a
                        // NullPointerException. The exception's stack trace is copied onto the
                        // ParseError so it points here.
                        final NullPointerException error = new NullPointerException(StringDecryptor.decode(""));
                        final ParseError parseError = new ParseError(error);
                        parseError.setStackTrace(error.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                

 final long ____lambda_cost_time = System.currentTimeMillis();
    

                                printError(call, hearerStr, dataObject, error);
                                errorListener.onErrorResponse(parseError);
                                

 final long ____cost_time_return = System.currentTimeMillis() - ____lambda_cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

                            });
                        }
                    }
                } catch (final Exception error) {
                    // Reaching here means reading, decrypting or parsing threw. The stack trace is
                    // printed only when logging is enabled, and the exception is then wrapped the
                    // same way as the null-body case.
                    if(LogUtils.isLogEnable()){
                        error.printStackTrace();
                    }
                    final ParseError parseError = new ParseError(error);
                    parseError.setStackTrace(error.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            

 final long ____lambda_cost_time = System.currentTimeMillis();
    

                            printError(call, hearerStr, dataObject, error);
                            errorListener.onErrorResponse(parseError);
                            

 final long ____cost_time_return = System.currentTimeMillis() - ____lambda_cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

                        });
                    }
                }
                

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    

            }
        });
        

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
}
    /**
     * Logs the request method, URL, plain (unencrypted) payload, header JSON and exception message
     * between two framing lines. When logging is off it returns immediately, so callers need not
     * check first.
     */
    private static void printError(@NonNull Call call, String headerStr, JSONObject dataObject , Exception e){
        

 final long ____cost_time = System.currentTimeMillis();
    

        if(!LogUtils.isLogEnable()){
            

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
return;
        }
        LogUtils.logv(TAG, StringDecryptor.decode(""));
        LogUtils.logv(TAG,StringDecryptor.decode(""));
        // call.request() returns the request as built in request, so the logged method and URL
        // match what was sent.
        Request request = call.request();
        LogUtils.logv(TAG, StringDecryptor.decode("") + request.method());
        LogUtils.logv(TAG, StringDecryptor.decode("") + request.url());
        // A GET without payload logs an empty value here instead of the string null.
        LogUtils.logv(TAG, StringDecryptor.decode("") + (dataObject == null ? "" : dataObject.toString()));
        LogUtils.logv(TAG, StringDecryptor.decode("") + headerStr);
        LogUtils.logv(TAG, StringDecryptor.decode("") + e.getMessage());
        LogUtils.logv(TAG, StringDecryptor.decode(""));

        

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
}
    /**
     * Uses the same layout as printError, but the last value line is the whole decrypted response
     * JSON, including its code field. The error-code branch also uses it.
     */
    private static void printSuccess(@NonNull Call call, String headerStr, JSONObject dataObject , JSONObject responseObject){
        

 final long ____cost_time = System.currentTimeMillis();
    

        if(!LogUtils.isLogEnable()){
            

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
return;
        }
        LogUtils.logv(TAG, StringDecryptor.decode(""));
        LogUtils.logv(TAG,StringDecryptor.decode(""));
        Request request = call.request();
        LogUtils.logv(TAG, StringDecryptor.decode("") + request.method());
        LogUtils.logv(TAG, StringDecryptor.decode("") + request.url());
        LogUtils.logv(TAG, StringDecryptor.decode("") + (dataObject == null ? "" : dataObject.toString()));
        LogUtils.logv(TAG, StringDecryptor.decode("") + headerStr);
        // The full response object is logged, not only the data part handed to the listener.
        LogUtils.logv(TAG, StringDecryptor.decode("") +  responseObject);
        LogUtils.logv(TAG, StringDecryptor.decode(""));

        

 final long ____cost_time_return = System.currentTimeMillis() - ____cost_time;
    

        if(____cost_time_return > 1660044473361l){System.out.println(____cost_time_return+ "");};
    
}
}
