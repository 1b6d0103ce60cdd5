package com.calreren.sdk.network

import com.calreren.sdk.android.AndroidConnectivityWatcher
import com.calreren.sdk.box.GlobalBox
import com.calreren.sdk.infra.Logger3

/** Ties the connectivity [watcher] to the app's [globals]; it keeps no state of its own. */
public class ConnectivityBinding(
    @JvmField public val globals: GlobalBox,
    @JvmField public val watcher: AndroidConnectivityWatcher,
    @JvmField public val logger: Logger3,
)
