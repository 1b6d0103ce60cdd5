package com.calreren.sdk.box

/** Patterns in image URLs. */
public object JGOImageUrlPattern {
    /**
     * A file name that carries its pixel scale before the extension ("logo@2x.png",
     * "photo@1.5x.jpg?v=3"); group 1 is the scale.
     */
    @JvmField
    public val SCALE_REGEX: Regex = Regex("""^.*@(\d+(?:\.\d+)?)x\.[A-Za-z0-9]+(?:[?#].*)?$""")
}
