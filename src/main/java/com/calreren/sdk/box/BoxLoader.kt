package com.calreren.sdk.box

import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.infra.ImageCache
import com.calreren.sdk.infra.ObserverBundle
import com.calreren.sdk.infra.ObserverHolder

/**
 * Loads boxes with their state from [boxState] and their images from [imageCache], told of scene
 * changes by [sceneObservers] and [observers]; work runs on [dispatchers].
 */
public class BoxLoader(
    @JvmField public val sceneObservers: ObserverBundle,
    @JvmField public val observers: ObserverHolder,
    @JvmField public val boxState: BoxStateHolder,
    @JvmField public val imageCache: ImageCache,
    @JvmField public val dispatchers: CoroutineDispatchers,
) : BoxFactory
