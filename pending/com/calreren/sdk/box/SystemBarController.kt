package com.calreren.sdk.box

import com.calreren.sdk.infra.Logger3

/**
 * The root the app's root scenes are shown in, and the style of the system bars over them: whether
 * the status bar and the navigation bar draw dark content.
 */
public class SystemBarController(
    private val logger: Logger3,
    private val variables: VariableRepository,
) : ContainerNode {
    /** Whether the status bar draws dark content. */
    @Volatile
    public var isStatusBarDark: Boolean = false
        private set

    /** Whether the navigation bar draws dark content. */
    @Volatile
    public var isNavigationBarDark: Boolean = false
        private set

    public fun setStatusBarStyle(isDark: Boolean) {
        isStatusBarDark = isDark
    }

    public fun setNavigationBarStyle(isDark: Boolean) {
        isNavigationBarDark = isDark
    }

    /** Whether the app is shown in landscape; false until set. */
    @Volatile
    public var isLandscape: Boolean = false

    /** Watches [isLandscape]. */
    @JvmField
    public val landscapeMonitor: com.calreren.sdk.monitor.ValueMonitor = com.calreren.sdk.monitor.ValueMonitor { isLandscape }
}
