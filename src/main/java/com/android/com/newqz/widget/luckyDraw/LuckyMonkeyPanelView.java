package com.android.com.newqz.widget.luckyDraw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A square 3×3 board of 8 prize cells round an empty middle (the layout puts the draw button
 * there). Cells are numbered clockwise from the top left, the order of getItemViewArr(). While
 * rolling, the highlight steps one cell every STEP_MS; after stopAt(i) it rolls on until it has
 * passed cell i and comes to rest on the cell after it, i + 1 (7 is followed by 0).
 */
public class LuckyMonkeyPanelView extends LinearLayout {
    private static final long STEP_MS = 100;
    /** Row and column of each cell, clockwise from the top left. */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};

    private final PanelItemView[] itemViewArr = new PanelItemView[CELLS.length];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;
    private int stayIndex = -1;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            boolean last = currentIndex == stayIndex;
            itemViewArr[currentIndex].setFocus(false);
            currentIndex = (currentIndex + 1) % itemViewArr.length;
            itemViewArr[currentIndex].setFocus(true);
            if (last) {
                running = false;
                stayIndex = -1;
            } else {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View[][] grid = new View[3][3];
        for (int i = 0; i < CELLS.length; i++) {
            itemViewArr[i] = new PanelItemView(context);
            grid[CELLS[i][0]][CELLS[i][1]] = itemViewArr[i];
        }
        int gap = Math.round(3 * getResources().getDisplayMetrics().density);
        for (View[] cells : grid) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (View cell : cells) {
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(gap, gap, gap, gap);
                row.addView(cell != null ? cell : new View(context), lp);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        setGravity(Gravity.CENTER);
        itemViewArr[0].setFocus(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: as high as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public PanelItem[] getItemViewArr() {
        return itemViewArr;
    }

    public boolean isRunning() {
        return running;
    }

    public void startRolling() {
        if (running) {
            return;
        }
        running = true;
        stayIndex = -1;
        handler.postDelayed(step, STEP_MS);
    }

    /** Ends the roll on the cell after stayIndex. */
    public void stopAt(int stayIndex) {
        this.stayIndex = stayIndex;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(step);
        running = false;
    }
}
