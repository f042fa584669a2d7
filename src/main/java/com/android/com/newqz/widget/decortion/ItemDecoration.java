/*
 * Reserves and paints the gaps between the items of a RecyclerView grid. getItemOffsets gives each
 * item its share of the gaps from its adapter position and the span count, and onDraw fills those
 * reserved bands with the paint's colour. Dp sizes are turned into pixels once, in the
 * constructor. drawEdge can be changed later and takes effect at the next layout.
 */
package com.android.com.newqz.widget.decortion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: horizontalDp between neighbouring columns, verticalDp between rows, the gaps
 * painted in the given colour. With drawEdge the vertical gap is also left above the first row and
 * below the last one.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final Paint paint = new Paint();
    private boolean drawEdge;

    public ItemDecoration(Context context, int color, float horizontalDp, float verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1.5 dp at density 3 is 4.5 + 0.5 = 5.0, which gives 5.
        horizontal = (int) (horizontalDp * density + 0.5f);
        vertical = (int) (verticalDp * density + 0.5f);
        paint.setColor(color);
    }

    public boolean isDrawEdge() {
        return drawEdge;
    }

    public void setDrawEdge(boolean drawEdge) {
        this.drawEdge = drawEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, keeps the offsets it was
        // given, which are zero unless set elsewhere.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any layout manager other than a grid counts as one column, so the left and right offsets
        // both come out 0.
        int span = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % span;
        int row = position / span;
        // Found from the total item count: 7 items in 3 spans gives (7 − 1) / 3 = 2, the third
        // row.
        int lastRow = (state.getItemCount() - 1) / span;
        // Each column gives up the same width, so the columns stay equal.
        outRect.left = column * horizontal / span;
        // With horizontal = 30 and span = 3, the columns get left/right of 0/20, 10/10 and 20/0.
        // Each column gives up 20, and each pair of neighbours adds up to 20 + 10 = 30, the whole
        // gap.
        outRect.right = horizontal - (column + 1) * horizontal / span;
        outRect.top = row > 0 || drawEdge ? vertical : 0;
        outRect.bottom = drawEdge && row == lastRow ? vertical : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the offsets from getItemOffsets, so the band between
            // these and the child's own edges is exactly the reserved gap.
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            // Four rectangles: the full-height left and right strips, then the top and bottom
            // strips between them, so the corners are painted once.
            c.drawRect(left, top, child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), top, right, bottom, paint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, paint);
        }
    }
}
