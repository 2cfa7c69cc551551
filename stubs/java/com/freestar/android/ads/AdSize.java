// A stand-in for Freestar's com.freestar.android.ads.AdSize, not the real library: only the size
// the app asks for.
package com.freestar.android.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE_300_250 = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
