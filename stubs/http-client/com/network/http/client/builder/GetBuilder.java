// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): plain GET (params are not sent; no caller adds any).
package com.network.http.client.builder;

import android.os.Handler;

import com.network.http.client.callback.Callback;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    public GetBuilder(OkHttpClient client, Handler mainHandler) {
        super(client, mainHandler);
    }

    @Override
    RequestBody body(Callback callback) {
        return null;
    }
}
