// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): hands out request builders and cancels calls by tag.
package com.network.http.client;

import android.os.Handler;
import android.os.Looper;

import com.network.http.client.builder.GetBuilder;
import com.network.http.client.builder.PostBuilder;
import com.network.http.client.builder.PostFileBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClient {

    private final OkHttpClient client;
    /** Callbacks are delivered on the Android main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public PostBuilder post() {
        return new PostBuilder(client, mainHandler);
    }

    public PostFileBuilder postFile() {
        return new PostFileBuilder(client, mainHandler);
    }

    public GetBuilder get() {
        return new GetBuilder(client, mainHandler);
    }

    /** Cancels the queued and running calls tagged with tag; they deliver no callbacks. */
    public void cancelRequests(Object tag) {
        Dispatcher dispatcher = client.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelTag(Object tag) {
        cancelRequests(tag);
    }
}
