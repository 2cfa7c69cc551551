// A stand-in for Nexage sourcekit VAST's MediaFile, not the real library: one MediaFile of a
// linear ad (its URL, MIME type and size).
package org.nexage.sourcekit.vast.model;

public class MediaFile {
    private final String value;
    private final String type;
    private final int width;
    private final int height;

    public MediaFile(String value, String type, int width, int height) {
        this.value = value;
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
