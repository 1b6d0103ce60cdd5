/*
 * An abstract source of status and navigation bar themes, which RootSceneViewModel implements.
 */
package com.calreren.sdk.ui;

public abstract class SystemBarThemeSource
{

    public abstract SystemBarTheme getNavigationBarTheme();

    public abstract SystemBarTheme getStatusBarTheme();
}
