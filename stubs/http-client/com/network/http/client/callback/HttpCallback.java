// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): decrypts an AES reply if needed and parses it with Gson into T.
package com.network.http.client.callback;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallback<T> extends Callback {

    /** T, read from the anonymous subclass; a raw subclass fails here. */
    private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    private String aesKey;

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getAesKey() {
        return aesKey;
    }

    public abstract void onResponse(int code, T response);

    @Override
    public Runnable parse(final int code, final String body) {
        T parsed;
        try {
            parsed = new Gson().fromJson(json(body), type);
        } catch (Exception e) {
            parsed = null;
        }
        final T response = parsed;
        if (response == null) {
            return () -> onError(code, "fail parse gson, body=" + body);
        }
        return () -> onResponse(code, response);
    }

    /** The body itself if it is JSON, else Base64(AES/ECB/PKCS5Padding(aesKey, UTF-8 JSON)) decrypted. */
    private String json(String body) throws Exception {
        String text = body.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return text;
        }
        byte[] plain = EncryptUtils.decryptBase64AES(text.getBytes(), aesKey.getBytes(), "AES/ECB/PKCS5Padding", null);
        return new String(plain, "UTF-8");
    }
}
