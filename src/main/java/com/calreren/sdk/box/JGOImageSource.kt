package com.calreren.sdk.box

/** Where an image layer's picture comes from: a URL, or nothing to draw. */
public sealed interface JGOImageSource {
    public companion object {
        /** The source for [url]: blank or missing text gives the empty source. */
        @JvmStatic
        public fun of(url: String?): JGOImageSource =
            if (url.isNullOrBlank()) JGOEmptyImageSource else JGOUrlImageSource(url)
    }
}

/** A picture loaded from [url]. */
public data class JGOUrlImageSource(public val url: String) : JGOImageSource

/** No picture. */
public object JGOEmptyImageSource : JGOImageSource
