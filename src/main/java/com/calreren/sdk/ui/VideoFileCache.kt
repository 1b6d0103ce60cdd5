package com.calreren.sdk.ui

import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.box.SceneContext
import com.calreren.sdk.network.JGOEagerFileCache

/** The app's eager file cache, where a scene's boxes find the media downloaded at startup. */
internal val SceneContext.fileCache: JGOEagerFileCache
    get() = AppContainer.getInstance().requestSender
