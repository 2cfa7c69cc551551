package com.dortevan.reutersplayer.model;

/**
 * An image of an item. Its uri takes size parameters appended to its query ("&width=..").
 */
public class ImageResource extends Resource {

    public Orientation orientation;

    public enum Orientation {
        SQUARE, LANDSCAPE
    }

    /**
     * Sizes an image uri is asked in; each prints as the query parameters it appends.
     */
    public enum Dimension {
        THUMBNAIL(320, 180);

        private final int width;
        private final int height;

        Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "&width=" + width + "&height=" + height;
        }
    }
}
