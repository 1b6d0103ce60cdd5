package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A Lottie animation and how it plays; the natural size is that of the animation. */
@Serializable
public class JGOLottieBoxModel(
    @JvmField public val animationSrc: ExpressionEntry? = null,
    @JvmField public val animationProperties: ExpressionEntry? = null,
    @JvmField public val autoplay: ExpressionEntry? = null,
    @JvmField public val playCount: ExpressionEntry? = null,
    @JvmField public val animationProgress: ExpressionEntry? = null,
    @JvmField public val naturalWidth: Double? = null,
    @JvmField public val naturalHeight: Double? = null,
) : BoxModel()
