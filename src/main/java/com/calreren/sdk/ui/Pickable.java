/*
 * Combines BaseViewModel and ContainerOps into one interface with no members of its own.
 */
package com.calreren.sdk.ui;

public interface Pickable extends BaseViewModel, ContainerOps {
}
