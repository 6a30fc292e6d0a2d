/*
 * Plain mutable holder: title starts null and iconId 0 until the setters are called.
 */
package com.jalrino.appsmart.navigation;

/**
 * One drawer entry: its title and icon resource.
 */
public class Navigation {
    private String title;
    private int iconId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
