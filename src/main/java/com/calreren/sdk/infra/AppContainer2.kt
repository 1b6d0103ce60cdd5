/*
 * Builds the platform-side components from the shared config and service settings when the
 * container is constructed. Kotlin runs the property initializers and init blocks in the order
 * they appear, so every value must be declared above anything that reads it. The location monitor
 * and shake detector are built only for what their constructors do; no reference to them is kept.
 * The last step installs a chained uncaught-exception handler that receives the finished
 * container.
 */
package com.calreren.sdk.infra

import android.app.Application
import com.calreren.sdk.android.ActivityEnvironment
import com.calreren.sdk.android.DispatchingLifecycleListener
import com.calreren.sdk.android.JGOAndroidLocationMonitor
import com.calreren.sdk.android.JGOUsbAccessoryHandler
import com.calreren.sdk.android.ShakeDetector
import com.calreren.sdk.android.notifications.NotificationsHandler
import com.calreren.sdk.android.ui.PermissionController
import com.calreren.sdk.util.observeValue

/**
 * Initialize platform dependencies
 */
class AppContainer2(
    @JvmField
    val config: AppContainer,
    app: Application,
    @JvmField
    val settings: ServiceConfig,
    val enabled: Boolean,
) {
    companion object {
        var instance: AppContainer2? = null
    }

    /** Whether the platform services are on: [enabled]. */
    @JvmField val platform: Boolean = enabled

    /**
     * Declared above uiHelper, usbManager and systemSettingsHelper because they read it; moved
     * below them, it would still be null when they are built.
     */
    @JvmField
    val activityInteractor = settings.activityInteractor

    init {
        config.threadPool.observeValue(DispatchingLifecycleListener(app, DispatchingLifecycleListener.Kind.DEVICE_ALARMS_MANAGER))
        // The instance is not stored; it is created only for the work its constructor does with
        // the lifecycle events and the location tracker.
        JGOAndroidLocationMonitor(
            logger = config.platformInfo,
            lifecycleEvents = config.threadPool,
            app = app,
            appPermissions = config.actionRouter,
            locationHandler = config.locationTracker,
            executor = config.taskRunner,
        )
    }

    @JvmField
    val uiHelper = PermissionController(
        config.actionRouter,
        config.configProvider,
        activityInteractor,
    )

    @JvmField
    val permissions = settings.display

    /**
     * Null when the config turns USB support off, so every reader must handle a missing handler.
     */
    @JvmField
    internal val usbManager = if (config.property.supportUSB) {
        JGOUsbAccessoryHandler(
            lifecycleEvents = config.threadPool,
            appDelegate = activityInteractor,
            logger = config.platformInfo,
            propertyManager = config.propertyManager,
            report = config.reportManager,
            environment = config.requestFactory,
            appInteractionState = config.eventBus,
            variableRepository = config.requestFactory,
            session = config.subscriptions
        )
    } else {
        null
    }

    val notificationsEnvironment = settings.notificationsHelper

    /**
     * NotificationsHelper(app) here builds a SoundPlayer through the private factory at the end of
     * this file.
     */
    @JvmField
    val notificationsManager = NotificationsHandler(
        config.platformInfo,
        config.eventBus,
        app,
        config.reportManager,
        NotificationsHelper(app),
        config.taskRunner,
        config.uiRoot,
        notificationsEnvironment,
        settings.systemSettings,
    )

    @JvmField
    val systemSettingsHelper = ActivityEnvironment(
        activityInteractor,
        app,
    )

    init {
        ShakeDetector(
            config.threadPool,
            config.menuHandler,
            app,
            config.propertyManager,
        )
    }

    @JvmField
    internal val networkManager = settings.networkManager

    /**
     * The current default handler is read before it is replaced, so the chained handler can still
     * hand crashes on to it.
     */
    init {
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Placed last so that `this` is fully initialized when a crash on another thread reaches
        // the handler.
        Thread.setDefaultUncaughtExceptionHandler(ChainedExceptionHandler(this, defaultUncaughtExceptionHandler))
    }
}

/** The player of the notification sounds, under the name the container builds it by. */
@Suppress("FunctionName")
private fun NotificationsHelper(app: Application): SoundPlayer = SoundPlayer(app)
