// Stand-in for ConvenientBanner (not served by any registry): gives the page layout and builds its holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
