/*
 * Plain value holder for one row of a tab list, made of an int image id, a title, a context string
 * and three boolean display flags. Each value is read and changed through its own getter and
 * setter.
 */
package com.lordavex.android.model;

public class TABS5_ITEM {
    private int imageId;
    private String title;
    private String context;
    private boolean isblank;
    private boolean isHightLight;
    private boolean hasArrows;

    /**
     * This constructor is private, so every instance must be built with the six-argument
     * constructor and all fields supplied.
     */
    private TABS5_ITEM() {

    }

    /**
     * Stores each argument as given with no checks, so null title or context strings pass straight
     * through to the getters.
     */
    public TABS5_ITEM(int imageId, String title, String context, boolean isblank, boolean isHightLight,
        boolean hasArrows) {
        this.imageId = imageId;
        this.title = title;
        this.context = context;
        this.isblank = isblank;
        this.isHightLight = isHightLight;
        this.hasArrows = hasArrows;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isblank() {
        return isblank;
    }

    public void setIsblank(boolean isblank) {
        this.isblank = isblank;
    }

    public boolean isHightLight() {
        return isHightLight;
    }

    public void setIsHightLight(boolean isHightLight) {
        this.isHightLight = isHightLight;
    }

    public boolean isHasArrows() {
        return hasArrows;
    }

    public void setHasArrows(boolean hasArrows) {
        this.hasArrows = hasArrows;
    }
}
