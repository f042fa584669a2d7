package com.android.com.newqz.ui.tk.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps whole copies of videos in the app's cache folder. getProxyUrl answers the local copy once it
 * is complete, else the address itself, so a player never waits for the cache.
 */
public class ProxyCacheHelper {

    private static ProxyCacheHelper instance;

    private final Context context;
    private final File dir;
    private final OkHttpClient client = new OkHttpClient();
    /** One download at a time, in the order asked. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> downloads = new HashMap<>();

    private ProxyCacheHelper(Context context) {
        this.context = context;
        this.dir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized ProxyCacheHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ProxyCacheHelper(app);
        }
        return instance;
    }

    /** The local copy's file:// address when it is complete, else url unchanged. */
    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = fileFor(url);
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    /** Starts copying url into the cache unless it is cached or being copied already. */
    public synchronized void preload(final String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || downloads.containsKey(url) || fileFor(url).isFile()) {
            return;
        }
        downloads.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (IOException e) {
                    // Not cached: the player keeps using the network address.
                } finally {
                    synchronized (ProxyCacheHelper.this) {
                        downloads.remove(url);
                    }
                }
            }
        }));
    }

    /** Stops a copy that has not finished; the part already fetched is thrown away. */
    public synchronized void cancel(String url) {
        Future<?> download = downloads.remove(url);
        if (download != null) {
            download.cancel(true);
        }
    }

    public synchronized void cancelAll() {
        for (Future<?> download : downloads.values()) {
            download.cancel(true);
        }
        downloads.clear();
    }

    private void download(String url) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no cache folder");
        }
        File part = new File(dir, fileFor(url).getName() + ".part");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(fileFor(url))) {
                throw new IOException("can't keep " + part);
            }
        } finally {
            part.delete();
        }
    }

    private File fileFor(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
