/*
 * Immutable width and height pair with value equality: two sizes are equal when both dimensions
 * match, and the hash is width*31+height, so 10 by 20 gives 330.
 */
package com.calreren.sdk.box;

public final class ImageSize {
    public static final ImageSizeCompanion Companion = new ImageSizeCompanion();
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder("JGOImageSize(width=")).append(this.width).append(", height=");
        return builder.append(this.height).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageSize)) {
            return false;
        } else {
            if (this.width != ((ImageSize) other).width) {
                return false;
            } else {
                return this.height == ((ImageSize) other).height;
            }
        }
    }

    public int hashCode() {
        // Int overflow wraps silently, which still keeps equal sizes on equal hashes.
        return this.width * 31 + this.height;
    }
}
