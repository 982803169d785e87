/*
 * Requests go out through one shared OkHttpClient. get and post resolve the url against
 * ServiceApi.HOST and build the query or form, then send adds the stored token header and enqueues
 * the call. The reply is read and parsed on OkHttp's background thread; only the callback is moved
 * to the main thread. Errors arise from an unparsable url, a RuntimeException while building, a
 * network failure, a non-2xx status, or a body that is not a JSON object.
 */
package com.xj.watermanagement.cn.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xj.watermanagement.cn.MyApplication;
import com.xj.watermanagement.cn.impl.HttpResponse;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests with OkHttp and answers on the main thread: the reply's JSON object goes to
 * onSuccess, every failure to onError, both with the caller's request code.
 */
public class HttpUtils {

    /**
     * One client for all calls shares its connection pool; a connect, read or write taking over 15
     * seconds fails and ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * GET with params as query parameters; params may be null.
     */
    public static void get(int code, String url, Map<String, String> params, HttpResponse cb) {
        try {
            // A relative url such as "home/myInfo" becomes HOST + "home/myInfo"; a null url
            // becomes "", which parse rejects with null.
            HttpUrl httpUrl = HttpUrl.parse(fullUrl(url));
            if (httpUrl == null) {
                postError(code, "错误的地址: " + url, cb);
                return;
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Keys and values are percent-encoded here, so callers pass raw text.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
            send(code, builder, cb);
        } catch (RuntimeException e) {
            postError(code, e.toString(), cb);
        }
    }

    /**
     * POST with params as a form; params may be null (an empty form is sent).
     */
    public static void post(int code, String url, Map<String, String> params, HttpResponse cb) {
        try {
            HttpUrl httpUrl = HttpUrl.parse(fullUrl(url));
            if (httpUrl == null) {
                postError(code, "错误的地址: " + url, cb);
                return;
            }
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(httpUrl).post(form.build());
            send(code, builder, cb);
        } catch (RuntimeException e) {
            postError(code, e.toString(), cb);
        }
    }

    /**
     * A url starting with "http" is used as it is, anything else is relative to the chosen server.
     */
    private static String fullUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        // Plain concatenation with no separator inserted, so the slash between host and path must
        // come from HOST or url.
        return ServiceApi.HOST + url;
    }

    private static void send(final int code, Request.Builder builder, final HttpResponse cb) {
        // Read at send time, so a token stored after login goes on every later request; with no
        // token the header is left out.
        if (!TextUtils.isEmpty(MyApplication.token)) {
            builder.header("token", MyApplication.token);
        }
        // enqueue returns at once; the callbacks below run on an OkHttp worker thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(code, e.toString(), cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // Any status outside 200–299 is an error even if the body holds JSON, reported
                    // as e.g. "HTTP 500".
                    if (!response.isSuccessful()) {
                        postError(code, "HTTP " + response.code(), cb);
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    // An empty body, non-JSON text or a JSON array throws JSONException here and
                    // goes to onError.
                    final JSONObject json = new JSONObject(text);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(code, json);
                        }
                    });
                } catch (IOException | JSONException e) {
                    postError(code, e.toString(), cb);
                }
            }
        });
    }

    /**
     * Always posts rather than calling directly, so onError runs later on the main thread, never
     * inside get or post.
     */
    private static void postError(final int code, final String message, final HttpResponse cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, message);
            }
        });
    }
}
