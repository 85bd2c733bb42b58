/*
 * Runs simple JSON HTTP requests on a cached thread pool and hands the outcome to an IResponse on
 * the main thread. get and post build a Request, and addParam fills a fastjson object that is
 * written as the body only for a POST. execute connects with ten-second timeouts and sends any
 * body. It then either reports the status as a failure or parses the body into the type found by
 * typeOf.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the SDK set-up's requests: a GET, or a POST of the added params as a JSON body; the JSON answer is
 * read as the response's type argument (a fastjson JSONObject when it has none) and handed over on the main thread.
 */
public final class HttpClient {

    /**
     * Unbounded cached pool: each execute takes an idle thread or starts a new one.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 10_000;

    public static void init(Application application) {
    }

    public static Request get(String url) {
        return new Request(url, false);
    }

    public static Request post(String url) {
        return new Request(url, true);
    }

    public static final class Request {
        private final String url;
        private final boolean post;
        private final com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();

        Request(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Request addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void execute(IResponse response) {
            EXECUTOR.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    if (post) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(params.toJSONString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = connection.getResponseCode();
                    // Any code outside 200 to 299 reports the code and message as strings, for
                    // example "404" and "Not Found", and a missing message becomes "null"; the
                    // body is then not read.
                    if (status < 200 || status > 299) {
                        String message = connection.getResponseMessage();
                        MAIN.post(() -> response.onFailure(String.valueOf(status), String.valueOf(message)));
                        connection.disconnect();
                        return;
                    }
                    String body;
                    try (InputStream in = connection.getInputStream()) {
                        body = new String(readAll(in), StandardCharsets.UTF_8);
                    }
                    // Parse errors, like connection errors, reach the catch below and are reported
                    // with code "-1" and the exception text.
                    Object data = JSON.parseObject(body, typeOf(response));
                    MAIN.post(() -> response.onSuccess(data));
                } catch (Exception e) {
                    MAIN.post(() -> response.onFailure("-1", String.valueOf(e)));
                }
            });
        }
    }

    /**
     * Only interfaces named directly on the response's class count. An anonymous IResponse<User>
     * yields User, while a lambda or a class that gets IResponse from its superclass falls back to
     * JSONObject.
     */
    private static Type typeOf(IResponse<?> response) {
        for (Type type : response.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return com.alibaba.fastjson.JSONObject.class;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream and never 0 with a non-empty buffer, so the loop ends
        // only at the end or on an exception.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
