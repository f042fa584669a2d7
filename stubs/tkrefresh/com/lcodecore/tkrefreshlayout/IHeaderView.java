// Stand-in for TwinklingRefreshLayout 1.0.7 (not served by any registry): a refresh header and the states the layout reports to it.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** The user pulls; fraction is pull / headHeight, so 1 or more means "release to refresh". */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** The refresh has started. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Back to idle. */
    void reset();
}
