// Stand-in for compress.image.core (not served by any registry): told on the main thread how each image's compression goes.
package compress.image.core;

import java.io.File;

public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
