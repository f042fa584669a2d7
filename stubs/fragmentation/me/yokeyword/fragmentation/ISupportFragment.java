// Stand-in for Fragmentation (not served by any registry): the fragment side of the visibility callbacks.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();
}
