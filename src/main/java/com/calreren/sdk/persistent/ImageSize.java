/*
 * Describes one image variant by its url and its pixel width and height, and equality covers all
 * three fields.
 */
package com.calreren.sdk.persistent;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSize {
    public final String url;
    public final int width;
    public final int height;

    public ImageSize(String url, int width, int height) {
        // Only url is checked here, so width and height are taken as given, including zero or
        // negative values.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageSize(url=");
        sb.append(this.url);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return sb.append(this.height).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSize)) {
            return false;
        }
        ImageSize imageSize = (ImageSize) obj;
        String str = this.url;
        return Intrinsics.areEqual(str, imageSize.url) &&
               this.width == imageSize.width &&
               this.height == imageSize.height;
    }

    @Override
    public final int hashCode() {
        // For a url hash of 1, width 2 and height 3, this gives (1*31 + 2)*31 + 3 = 1026.
        return ((this.url.hashCode() * 31) + this.width) * 31 + this.height;
    }
}
