// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): form-encoded POST.
package com.network.http.client.builder;

import android.os.Handler;

import com.network.http.client.callback.Callback;

import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Sends the added params as a UTF-8 form-encoded body.
 */
public class PostBuilder extends RequestBuilder<PostBuilder> {

    public PostBuilder(OkHttpClient client, Handler mainHandler) {
        super(client, mainHandler);
    }

    @Override
    RequestBody body(Callback callback) {
        FormBody.Builder form = new FormBody.Builder(Charset.forName("UTF-8"));
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
