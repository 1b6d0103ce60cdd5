/*
 * Sets the status bar and navigation bar of a JGOMainActivity to a light or dark look. Depending
 * on the API level it either toggles the light-bar flags on the decor view or paints a bar color.
 * It also converts dp to pixels.
 */
package com.calreren.sdk.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import colors.ColorConversions;

import com.calreren.sdk.android.ui.JGOMainActivity;
import com.calreren.sdk.ui.SystemBarTheme;
import com.calreren.sdk.util.UiDefaults;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public final class SystemBarThemer {
    /**
     * Each bar is handled on its own; a theme other than LIGHT or DARK throws
     * NoWhenBranchMatchedException, and a null theme throws NullPointerException at the switch.
     */
    public static void applySystemBarThemes(JGOMainActivity activity, SystemBarTheme statusBarTheme,
            SystemBarTheme navigationBarTheme) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Starts as transparent so the older-version LIGHT navigation case, which sets nothing,
        // still applies a transparent color.
        int navigationBarColor = Color.TRANSPARENT;
        // From API 23 (M), LIGHT clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and DARK sets it; masking
        // the current visibility keeps all other flags.
        if (sdkInt >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility;
            switch (statusBarTheme) {
                case LIGHT:
                    visibility = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    break;
                case DARK:
                    visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            decorView.setSystemUiVisibility(visibility);
        } else {
            // Below M the icon colors cannot be switched, so DARK puts a half-transparent scrim
            // behind the status bar and LIGHT leaves it transparent.
            Window window = activity.getWindow();
            int statusBarColor;
            switch (statusBarTheme) {
                case LIGHT:
                    statusBarColor = Color.TRANSPARENT;
                    break;
                case DARK:
                    statusBarColor = ColorConversions.toColorInt(UiDefaults.scrim.withAlpha(0.5));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            window.setStatusBarColor(statusBarColor);
        }
        // The navigation bar uses a later cutoff, API 27 (O_MR1); visibility is read again from
        // the decor view so the status-bar flag written above is kept.
        if (sdkInt >= Build.VERSION_CODES.O_MR1) {
            View decorView = activity.getWindow().getDecorView();
            int visibility;
            switch (navigationBarTheme) {
                case LIGHT:
                    visibility = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    break;
                case DARK:
                    visibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            decorView.setSystemUiVisibility(visibility);
        } else {
            Window window = activity.getWindow();
            switch (navigationBarTheme) {
                case LIGHT:
                    break;
                case DARK:
                    // This is the same scrim as the status bar; withAlpha(0.5) sets half opacity
                    // before the conversion to an ARGB int.
                    navigationBarColor = ColorConversions.toColorInt(UiDefaults.scrim.withAlpha(0.5));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // A color is always set on this path, transparent for LIGHT.
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    // Returns a pixel size (rounding to nearest) given a dp size
    public static int dpToPx(Integer dp, Context context) {
        // applyDimension multiplies by the display density: 10 dp at density 2.0 gives 20.0, which
        // becomes 20, and 3 dp at density 1.5 gives 4.5, which roundToInt makes 5; a null dp
        // throws when it is unboxed.
        return MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(),
                context.getResources().getDisplayMetrics()));
    }
}
