// Stand-in for TwinklingRefreshLayout 1.0.7 (not served by any registry): load-more footer drawn as a turning arc.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class LoadingView extends View implements IBottomView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public LoadingView(Context context) {
        super(context);
        radius = DensityUtil.dp2px(context, 10);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        paint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // one turn a second; drawing only happens while the footer is inside the layout's bounds
        float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, start, 270, false, paint);
        postInvalidateOnAnimation();
    }
}
