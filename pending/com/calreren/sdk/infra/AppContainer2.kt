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
    val config: AppContainer,
    app: Application,
    val settings: ServiceConfig,
    val enabled: Boolean,
) {
    companion object {
        var instance: AppContainer2? = null
    }

    val activityInteractor = settings.activityInteractor

    /**
     * Property initializers and init blocks run in declaration order. Lifecycle dispatch and the
     * location monitor are set up before the fields below are built.
     */
    init {
        config.threadPool.observeValue(DispatchingLifecycleListener(app))
        // The monitor instance is not stored. It stays reachable only through whatever it
        // registers itself with.
        JGOAndroidLocationMonitor(
            platformInfo = config.platformInfo,
            taskRunner = config.threadPool,
            appContext = app,
            hapticManager = config.actionRouter,
            locationTracker = config.locationTracker,
            systemSettings = config.systemSettings,
        )
    }

    val uiHelper = PermissionController(
        globalActionRouter = config.actionRouter,
        localPromptStrings = config.configProvider as JGOAndroidPermissionPrompts,
        activityInteractor = activityInteractor,
    )

    val permissions = settings.display

    /**
     * Built only when the property supports USB. Otherwise the field is null and users must check
     * for it.
     */
    val usbManager = if (config.property.supportUSB) {
        JGOUsbAccessoryHandler(
            taskRunner = config.threadPool,
            activityInteractor = activityInteractor,
            platformInfo = config.platformInfo,
            propertyManager = config.propertyManager,
            reportManager = config.taskRunner,
            requestFactory = config.requestFactory,
            systemNavigator = config.eventBus,
            uiHandlerWorker = config.requestFactory,
            observerHolder = config.subscriptions
        )
    } else {
        null
    }

    val notificationsEnvironment = settings.notificationsHelper

    val notificationsManager = NotificationsHandler(
        platformInfo = config.platformInfo,
        eventBus = config.eventBus,
        appContext = app,
        taskRunner = config.taskRunner,
        notificationsHelper = NotificationsHelper(app),
        uiRoot = config.systemSettings,
        reportManager = config.reportManager,
        notificationsEnvironment = notificationsEnvironment,
        systemSettings = settings.systemSettings,
    )

    val systemSettingsHelper = ActivityEnvironment(
        activityInteractor = activityInteractor,
        appContext = app,
    )

    init {
        ShakeDetector(
            workerPool = config.threadPool,
            shakeHandler = config.menuHandler,
            appContext = app,
            propertyManager = config.propertyManager,
        )
    }

    val networkManager = settings.networkManager

    /**
     * This block runs last, so the handler receives a fully built instance. The previous default
     * handler, which may be null, is passed on so it can still be chained.
     */
    init {
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(ChainedExceptionHandler(this, defaultUncaughtExceptionHandler))
    }
}
