/*
 * Builds CaptureOptions from action parameters. It reads the mime types, quality, size and scale,
 * and falls back to a default for each value that is missing or cannot be parsed.
 */
package com.calreren.sdk.ui;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.box.ImageSize;
import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.collections.EmptySet;

public final class CaptureOptionsCompanion
{
    // The mime types are always read from the first parameter; quality, size and scale follow index.
    public static CaptureOptions parseCaptureOptions(ActionParams params, int index)
    {
        Intrinsics.checkNotNullParameter(params, "params");

        Set allMimeTypes = kotlin.collections.CollectionsKt.toSet((Iterable) CollectionFactory.toStringList(params.createAction(0)));
        Set mimeTypes;
        if (! allMimeTypes.contains("*/*")) {
            mimeTypes = allMimeTypes;
        }
        else {
            mimeTypes = null;
        }
        if (mimeTypes == null) {
            mimeTypes = EmptySet.INSTANCE;
        }

        // Quality is clamped to 0.1..1.0, so 1.5 becomes 1.0 and 0.05 becomes 0.1; a missing or
        // non-numeric value leaves 1.0.
        Float qualityValue = CollectionFactory.toFloatOrNull(params.createAction(index + 1));
        float quality = 1.0f;
        if (qualityValue != null) {
            float f = qualityValue;
            quality = kotlin.ranges.RangesKt.coerceIn(f, 0.1f, 1.0f);
        }

        String sizeText = CollectionFactory.toStringOrNull(params.createAction(index + 2));
        ImageSize size = null;
        boolean blank;
        if (sizeText == null || kotlin.text.StringsKt.isBlank(sizeText)) {
            blank = true;
        }
        else {
            blank = false;
        }
        if (!blank) {
            // The split is on a lowercase "x" with case counting. "640x480" gives 640 by 480,
            // while "640X480", "640x" and "1x2x3" leave size null.
            List split = kotlin.text.StringsKt.split(sizeText, new String[] { "x" }, false, 0);
            if (split.size() == 2) {
                Integer width = kotlin.text.StringsKt.toIntOrNull((String) split.get(0));
                if (width != null) {
                    int widthValue = width;
                    Integer height = kotlin.text.StringsKt.toIntOrNull((String) split.get(1));
                    if (height != null) {
                        int heightValue = height;
                        size = new ImageSize(widthValue, heightValue);
                    }
                }
            }
        }

        String scaleText = CollectionFactory.toStringOrNull(params.createAction(index + 3));
        JGOImageCaptureScale matchedScale = null;
        // The scale text is matched against each constant's JSON value, ignoring case; when
        // nothing matches, CONTAIN is used.
        for (JGOImageCaptureScale candidate : JGOImageCaptureScale.values()) {
            if (kotlin.text.StringsKt.equals(candidate.getJsonValue(), scaleText, true)) {
                matchedScale = candidate;
                break;
            }
        }

        JGOImageCaptureScale scale = matchedScale == null ? JGOImageCaptureScale.CONTAIN : matchedScale;
        return new CaptureOptions((Set<String>) mimeTypes, quality, size, scale);
    }

    /**
     * Ignores the companion argument and parses from index 0, so quality, size and scale come from
     * parameters 1, 2 and 3.
     */
    public static CaptureOptions parseCaptureOptions$default(CaptureOptionsCompanion companion, ActionParams actionParams)
    {
        return parseCaptureOptions(actionParams, 0);
    }
}
