// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): multipart POST with files, reporting upload progress.
package com.network.http.client.builder;

import android.os.Handler;

import com.network.http.client.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds a multipart form with the params first, then each file as octet-stream under its own file
 * name. It wraps the form so that every write of the body reports the bytes written so far and the
 * total through deliver.
 */
public class PostFileBuilder extends RequestBuilder<PostFileBuilder> {

    private final Map<String, File> files = new LinkedHashMap<>();

    public PostFileBuilder(OkHttpClient client, Handler mainHandler) {
        super(client, mainHandler);
    }

    public PostFileBuilder addFile(String name, File file) {
        files.put(name, file);
        return this;
    }

    @Override
    RequestBody body(final Callback callback) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        final RequestBody body = multipart.build();
        // counts the bytes as they are written and reports them on the main thread
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long now = written;
                        deliver(() -> callback.onProgress(now, total));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
