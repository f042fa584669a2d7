// Stand-in for the app's HTTP wrapper over OkHttp (not served by any registry): common base of the callbacks that execute() accepts.
package com.network.http.client.callback;

public abstract class Callback {

    /** Main thread. code is the HTTP code, or 0 when the call failed before a reply. */
    public abstract void onError(int code, String message);

    /** Main thread, during an upload. */
    public void onProgress(long bytesWritten, long totalBytes) {
    }

    /** Called off the main thread with the body of a 2xx reply; returns what to run on the main thread. */
    public abstract Runnable parse(int code, String body);
}
