/*
 * Holds the options for a photo capture: accepted mime types, quality, an optional target size and
 * a scale. From these it decides whether a captured image needs processing. Instances are built by
 * CaptureOptionsCompanion and compared by value, with equals and hashCode both using all four
 * fields.
 */
package com.calreren.sdk.ui;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.ImageSize;

public final class CaptureOptions
{
    public static final CaptureOptionsCompanion Companion = new CaptureOptionsCompanion();

    public CaptureOptions(final Set<String> mimeTypes, final float quality, final ImageSize size, final JGOImageCaptureScale scale)
    {
        Intrinsics.checkNotNullParameter(mimeTypes, "mimeTypes");
        Intrinsics.checkNotNullParameter(scale, "scale");
        this.mimeTypes = mimeTypes;
        this.quality = quality;
        this.size = size;
        this.scale = scale;
    }

    public final Set getImageMimeTypes()
    {
        ArrayList list = new ArrayList<>();
        for (String mimeType : this.mimeTypes) {
            if (kotlin.text.StringsKt.startsWith(mimeType, "image/", false)) {
                list.add(mimeType);
            }
        }
        return kotlin.collections.CollectionsKt.toSet(list);
    }

    /**
     * Returns true when the only image type is exactly "image/jpeg". Otherwise it returns false if
     * the accepted types exclude JPEG, or if quality is not below 1 and no size is set, and true
     * in every other case. Example: {"image/png"} with quality 0.8 gives false. An empty set with
     * quality 0.5 gives true, but an empty set with quality 1 and no size gives false.
     */
    public final boolean requiresProcessing() {
        final Set imageMimeTypes = this.getImageMimeTypes();
        final int count = imageMimeTypes.size();
        if (count == 1 && Intrinsics.areEqual(kotlin.collections.CollectionsKt.first((Iterable) imageMimeTypes), "image/jpeg")) {
            return true;
        }
        // true when the accepted types leave no room for a JPEG result
        final boolean rejectsJpeg = !this.mimeTypes.isEmpty() && !this.mimeTypes.contains("*/*") && !this.mimeTypes.contains("image/*") && !this.mimeTypes.contains("image/jpeg");
        if (rejectsJpeg || !(this.quality < 1.0f) && this.size == null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. A null size adds 0, and
        // Float.hashCode agrees with the Float.compare used in equals.
        int result = this.mimeTypes.hashCode() * 31;
        int withQuality = (result + Float.hashCode(this.quality)) * 31;
        int withSize = (withQuality + (this.size == null ? 0 : this.size.hashCode())) * 31;
        return this.scale.hashCode() + withSize;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptureOptions)) {
            return false;
        }
        CaptureOptions instance = (CaptureOptions)other;
        if (!Intrinsics.areEqual(this.mimeTypes, instance.mimeTypes)) {
            return false;
        }
        if (Float.compare(this.quality, instance.quality) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, instance.size)) {
            return false;
        }
        return this.scale == instance.scale;
    }

    @Override
    public final String toString() {
        return "JGOCaptureOptions(mimeTypes=" + this.mimeTypes + ", quality=" + this.quality + ", size=" + this.size + ", scale=" + this.scale + ")";
    }

    public final Set<String> mimeTypes;
    public final float quality;
    public final ImageSize size;
    public final JGOImageCaptureScale scale;
}
