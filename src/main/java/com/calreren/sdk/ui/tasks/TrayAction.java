package com.calreren.sdk.ui.tasks;

/**
 * How a tray scene is rendered: as a Toggle with its own size and edge, or from the template's
 * tray properties.
 */
public abstract class TrayAction {
}
