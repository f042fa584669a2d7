package com.android.com.newqz.widget.luckyDraw;

/**
 * One cell of the lucky-draw wheel; the rolling highlight moves from cell to cell.
 */
public interface PanelItem {
    void setFocus(boolean focus);
}
