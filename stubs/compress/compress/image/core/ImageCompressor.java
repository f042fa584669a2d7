// Stand-in for compress.image.core (not served by any registry): shrinks pictures to smaller JPEGs in the app's cache.
package compress.image.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCompressor {
    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ImageCompressor() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private PathFilter filter;
        private CompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Files of at most this many KB are handed back unchanged. */
        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder filter(PathFilter filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses each file in turn off the main thread; the listener hears of each on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final String path : paths) {
                WORKER.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(main, new Runnable() {
                            @Override
                            public void run() {
                                listener.onStart();
                            }
                        });
                        try {
                            final File result = compress(path);
                            post(main, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        } catch (final IOException | RuntimeException e) {
                            post(main, new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                });
            }
        }

        private void post(Handler main, Runnable r) {
            if (listener != null) {
                main.post(r);
            }
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if ((filter != null && !filter.apply(path)) || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not a picture: " + path);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                throw new IOException("can't decode " + path);
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longest > MAX_SIDE) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / longest,
                        bitmap.getHeight() * MAX_SIDE / longest, true);
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(context.getCacheDir(), "image_compress");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("can't make " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("can't write " + out);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
