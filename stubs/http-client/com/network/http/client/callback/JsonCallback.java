// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): hands a plain JSON reply over as JSONArray or JSONObject.
package com.network.http.client.callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends Callback {

    public void onResponse(int code, JSONArray response) {
    }

    public void onResponse(int code, JSONObject response) {
    }

    @Override
    public Runnable parse(final int code, final String body) {
        String text = body.trim();
        try {
            if (text.startsWith("[")) {
                final JSONArray array = new JSONArray(text);
                return () -> onResponse(code, array);
            }
            if (text.startsWith("{")) {
                final JSONObject object = new JSONObject(text);
                return () -> onResponse(code, object);
            }
        } catch (JSONException e) {
            // falls through to onError
        }
        return () -> onError(code, "fail parse json, body=" + body);
    }
}
