// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): shared request builder; runs the call asynchronously.
package com.network.http.client.builder;

import android.os.Handler;

import com.network.http.client.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class RequestBuilder<B extends RequestBuilder<B>> {

    private final OkHttpClient client;
    private final Handler mainHandler;
    private String url;
    private Object tag;
    final Map<String, String> params = new LinkedHashMap<>();
    private Call call;

    RequestBuilder(OkHttpClient client, Handler mainHandler) {
        this.client = client;
        this.mainHandler = mainHandler;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public B addParam(String name, String value) {
        params.put(name, value);
        return self();
    }

    /** The request body, or null for a GET. */
    abstract RequestBody body(Callback callback);

    public void execute(final Callback callback) {
        Request.Builder request = new Request.Builder().url(url).tag(tag);
        RequestBody body = body(callback);
        if (body != null) {
            request.post(body);
        }
        call = client.newCall(request.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(() -> callback.onError(0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(() -> callback.onError(code, "fail status=" + code));
                    return;
                }
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // parsed here, off the main thread; only the result is delivered
                deliver(callback.parse(code, text));
            }
        });
    }

    /** Runs r on the main thread unless the call has been cancelled by then. */
    void deliver(final Runnable r) {
        final Call current = call;
        mainHandler.post(() -> {
            if (!current.isCanceled()) {
                r.run();
            }
        });
    }
}
