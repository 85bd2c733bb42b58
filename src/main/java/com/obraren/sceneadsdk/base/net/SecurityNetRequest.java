/*
 * Sends JSON requests through a Volley queue with an AES-encrypted body and handles an
 * AES-encrypted reply. The builder fills in defaults and checks the URL. Then createRequest wraps
 * the caller's listeners with logging and builds a SecurityJsonObjectRequest. That request
 * decrypts the raw reply and reads a status code from the JSON envelope. It hands on either one
 * payload field or a StarbabaServerError, and its String listener parses the payload back into a
 * JSONObject for the caller.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

	public SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
		super(builder);
        // A reply counts as success only when its code equals this value, and STATUS_SUCCESS is 0.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
	}

	/**
	 * 获取请求构造起步
	 *
	 * @return 构造起步
	 */
	public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
		// Each builder uses the request queue that NetWorker returns for this context.
		return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
	}

	/**
	 * Builds the Volley request but does not add it to a queue. The second argument is passed as
	 * the request body that gets encrypted, and cancelTag is passed as the header string, which
	 * the request tries to parse as JSON.
	 */
	@Override
	public Request<?> createRequest(String cancelTag, JSONObject header) {
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Logging runs only when enabled and never changes what reaches the caller's
				// listener.
				if (LogUtils.isLogEnable()) {
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
							(mRequestData != null ? mRequestData.toString() : ""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + cancelTag);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
							(response != null ? response.toString() : ""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
				}

				// With no caller listener, the reply is dropped after logging.
				if (mListener != null) {
					mListener.onResponse(response);
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (LogUtils.isLogEnable()) {
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
							(mRequestData != null ? mRequestData.toString() : ""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + cancelTag);
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
							(error != null ? error.getMessage() : ""));
					LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
				}

				if (mErrorListener != null) {
					mErrorListener.onErrorResponse(error);
				}
			}
		};

		Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, header, cancelTag,
				listener, errorListener, mSuccessCode);

		// Without a custom policy the request uses a 30000 ms timeout, one retry and backoff 1.0,
		// so the single retry gets 30000 + 30000 × 1.0 = 60000 ms.
		if (mDefaultRetryPolicy != null) {
			request.setRetryPolicy(mDefaultRetryPolicy);
		} else {
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
		}

		if (LogUtils.isLogEnable()) {

			LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
			LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            // When an array body is set, it is logged in place of the object body.
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
                        (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + cancelTag);
			LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
		}

		return request;
	}

	public static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

		public SecurityBuilder(Context context, RequestQueue queue) {
			super(context, queue);
		}

		@Override
		public SecurityNetRequest build() {

			// Missing data becomes an empty JSONObject, so the request is built with an empty
			// object body.
			if (mRequestData == null) {
				mRequestData = new JSONObject();
			}

			// A null URL fails here at build time with IllegalArgumentException, before anything
			// reaches the queue.
			if (mRequestUrl == null) {
				throw new IllegalArgumentException(StringDecoder.decode(""));
			}

			return new SecurityNetRequest(this);
		}

	}

	/**
	 * A Volley request whose internal response type is String. The decrypted text flows through
	 * parseNetworkResponse and deliverResponse, and only then is it turned into a JSONObject for
	 * the caller.
	 */
	public static class SecurityJsonObjectRequest extends JsonRequest<String> {

		// 业务处理成功code码
		public static final int STATUS_SUCCESS = 0;

		private String mHeaderStr;

		// 返回数据成功的code码
		private int mSuccessCode = STATUS_SUCCESS;

		public SecurityJsonObjectRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
			// The body is encrypted once here. The String listener parses the payload string into
			// a JSONObject, and a payload that is not valid JSON goes to errorListener instead.
			super(method, url, EncodeUtils.encryptAesBody(requestBody.toString()), new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {

					if (listener != null) {
						try {
							JSONObject str = new JSONObject(response);
							listener.onResponse(str);
						} catch (JSONException e) {

							errorListener.onErrorResponse(new VolleyError(e));
						}

					}
				}
			}, errorListener);

            // The body is encrypted a second time here only so that it can be printed.
            if (LogUtils.isLogEnable()) {

                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") +
                        EncodeUtils.encryptAesBody(requestBody.toString()));
            }

			mSuccessCode = successCode;
			mHeaderStr = headerStr;
			// If headerStr parses as a JSON object, one decoded key is removed and the rest is
			// re-serialized. Text that is not JSON is kept unchanged.
			try {
				JSONObject object = new JSONObject(headerStr);
				if (object.has(StringDecoder.decode(""))) {
					object.remove(StringDecoder.decode(""));
					mHeaderStr = object.toString();
				}
			} catch (JSONException e) {
				// Ignore
			}
		}

		@Override
		public String getBodyContentType() {
			return StringDecoder.decode("");
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {

			// A non-empty header string is sent as the value of a single header and replaces the
			// parent's headers. Otherwise the parent's headers are used.
			if (!TextUtils.isEmpty(mHeaderStr)) {
				Map<String, String> header = new HashMap<>();
				header.put(StringDecoder.decode(""), mHeaderStr);
				return header;
			}

			return super.getHeaders();
		}

		@Override
		public Response<String> parseNetworkResponse(NetworkResponse response) {
			try {
				// The raw bytes are decoded with the platform default charset and then decrypted,
				// and cache headers are taken from the response. Any failure, including a failed
				// decryption, becomes a ParseError for the error listener.
				String str = new String(response.data);
				String reponseStr = EncodeUtils.decryptAesBody(str);
				return Response.success(reponseStr, HttpHeaderParser.parseCacheHeaders(response));
			} catch (Exception e) {
                return Response.error(new ParseError(e));
			}
		}

		/**
		 * Receives the decrypted envelope. optInt returns 0 for a missing or non-numeric code, so
		 * with the default success code 0 an envelope without a code is treated as success and its
		 * payload field is delivered.
		 */
		@Override
		public void deliverResponse(String s) {
			LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + s);
			try {
				JSONObject jsonObject = new JSONObject(s);
				int errorCode = jsonObject.optInt(StringDecoder.decode(""));
				if (errorCode == mSuccessCode) {
					super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
				} else {
					// Any other code becomes a StarbabaServerError carrying that code and the
					// envelope's message text, sent to the error listener.
					String msg = jsonObject.optString(StringDecoder.decode(""));
					StarbabaServerError error = new StarbabaServerError();
					error.setErrorCode(errorCode);
					error.setMessage(msg);
					deliverError(error);
				}
			} catch (Exception e) {
				if (LogUtils.isLogEnable()) {
					e.printStackTrace();
				}
				// An envelope that is not JSON ends as a ParseError that keeps the original
				// exception's stack trace.
				ParseError error = new ParseError(e);
				error.setStackTrace(e.getStackTrace());
				deliverError(error);
			}
		}
	}

}
