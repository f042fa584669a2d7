/*
 * Plain holder for one grid cell's icon, title, count, price and selection flag; it has no Gson
 * annotations.
 */
package com.android.com.trade.model;

public class GridItem {

  public int icon;
  public String title;
  public int count;
  public String price;
  public boolean selected = false;

  /**
   * This constructor leaves selected at its false default.
   */
  public GridItem(int icon, String title, int count, String price) {
    this.icon = icon;
    this.title = title;
    this.count = count;
    this.price = price;
  }

  public GridItem(boolean selected, int icon, String title, int count, String price) {
    this.selected = selected;
    this.icon = icon;
    this.title = title;
    this.count = count;
    this.price = price;
  }
}
