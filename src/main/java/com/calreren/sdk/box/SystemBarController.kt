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

    /** The root's width and content height in dp. */
    @JvmField public val width: PlatformVariable = PlatformVariable(variables, "width", "number")
    @JvmField public val contentHeight: PlatformVariable = PlatformVariable(variables, "contentHeight", "number")

    /** Whether the device's form factor allows the large-screen layout. */
    @JvmField public val formFactor: PlatformVariable = PlatformVariable(variables, "formFactor", "boolean")
    @JvmField public val largeScreen: PlatformVariable = PlatformVariable(variables, "largeScreen", "boolean")

    /** The system-bar insets in dp, and whether a navigation bar or the keyboard shows. */
    @JvmField public val safeAreaTop: PlatformVariable = PlatformVariable(variables, "safeAreaTop", "number")
    @JvmField public val statusBarHeight: PlatformVariable = PlatformVariable(variables, "statusBarHeight", "number")
    @JvmField public val safeAreaLeft: PlatformVariable = PlatformVariable(variables, "safeAreaLeft", "number")
    @JvmField public val safeAreaRight: PlatformVariable = PlatformVariable(variables, "safeAreaRight", "number")
    @JvmField public val navigationBarHeight: PlatformVariable = PlatformVariable(variables, "navigationBarHeight", "number")
    @JvmField public val hasNavigationBar: PlatformVariable = PlatformVariable(variables, "hasNavigationBar", "boolean")
    @JvmField public val imeVisible: PlatformVariable = PlatformVariable(variables, "imeVisible", "boolean")

    /** The display density and the font scale. */
    @JvmField public val density: PlatformVariable = PlatformVariable(variables, "density", "number")
    @JvmField public val fontScale: PlatformVariable = PlatformVariable(variables, "fontScale", "number")

    /** The system's light or dark theme ("light", "dark"), null when unknown. */
    @JvmField public val systemTheme: PlatformVariable = PlatformVariable(variables, "systemTheme", "string")

    public fun updateSystemTheme(theme: com.calreren.sdk.ui.SystemBarTheme?) {
        systemTheme.set(theme?.jsonValue, true, true)
    }
}
