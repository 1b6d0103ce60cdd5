/*
 * Splash settings: status bar theme, navigation bar theme and progress bar color, all three
 * required and immutable. The two theme getters satisfy SystemBarThemeSource. Equality compares
 * the themes by identity, which is enough for enum constants, and the color with null-safe equals.
 * hashCode chains the three hashes with 31, following the same order as equals.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.util.HexColor;

import kotlin.jvm.internal.Intrinsics;

public final class SplashConfig extends SystemBarThemeSource {
    public final SystemBarTheme statusBarTheme;
    public final SystemBarTheme navigationBarTheme;
    public final HexColor progressBarColor;

    public SplashConfig(
        SystemBarTheme statusBarTheme,
        SystemBarTheme navigationBarTheme,
        HexColor progressBarColor
    ) {
        Intrinsics.checkNotNullParameter(statusBarTheme, "statusBarTheme");
        Intrinsics.checkNotNullParameter(navigationBarTheme, "navigationBarTheme");
        Intrinsics.checkNotNullParameter(progressBarColor, "progressBarColor");
        this.statusBarTheme = statusBarTheme;
        this.navigationBarTheme = navigationBarTheme;
        this.progressBarColor = progressBarColor;
    }

    @Override
    public SystemBarTheme getNavigationBarTheme() {
        return this.navigationBarTheme;
    }

    @Override
    public SystemBarTheme getStatusBarTheme() {
        return this.statusBarTheme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SplashConfig)) {
            return false;
        } else {
            SplashConfig that = (SplashConfig)other;
            // SystemBarTheme is an enum, so identity comparison matches equals here.
            if (this.statusBarTheme != that.statusBarTheme) {
                return false;
            } else if (this.navigationBarTheme != that.navigationBarTheme) {
                return false;
            } else if (!Intrinsics.areEqual(this.progressBarColor, that.progressBarColor)) {
                return false;
            } else {
                return true;
            }
        }
    }
    
    @Override
    public String toString() {
        // The text label is JGOSplash, not the class name, so log searches should use that label.
        return "JGOSplash(statusBarTheme=" + this.statusBarTheme
                + ", navigationBarTheme=" + this.navigationBarTheme
                + ", progressBarColor=" + this.progressBarColor + ")";
    }
    @Override
    public int hashCode() {
        return (this.statusBarTheme.hashCode() * 31 + this.navigationBarTheme.hashCode()) * 31 + this.progressBarColor.hashCode();
    }

}
