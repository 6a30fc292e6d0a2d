package com.jalrino.appsmart.objectbox;

/**
 * A stored search query; RecentSearchCursor and RecentSearch_ read both fields directly.
 */
public class RecentSearch {
    public long id;
    /**
     * Must stay visible within the package, because RecentSearchCursor and RecentSearch_ read it
     * directly.
     */
    String text;

    public RecentSearch() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
