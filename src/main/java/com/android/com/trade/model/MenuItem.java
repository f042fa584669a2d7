/*
 * Immutable menu entry holding a name, subtitle, detail text, an int icon value and an int id, all
 * read through getters.
 */
package com.android.com.trade.model;

public final class MenuItem {
    private String name;
    private String subtitle;
    private String detail;
    private int icon;
    private int id;

    /**
     * All five values are fixed here; there are no setters and no equals override, so two items
     * with the same values are still distinct.
     */
    public MenuItem(String name, String subtitle, String detail, int icon, int id) {
        this.name = name;
        this.subtitle = subtitle;
        this.detail = detail;
        this.icon = icon;
        this.id = id;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getDetail() {
        return detail;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
