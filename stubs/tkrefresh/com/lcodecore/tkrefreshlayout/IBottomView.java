// Stand-in for TwinklingRefreshLayout 1.0.7 (not served by any registry): a load-more footer.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
