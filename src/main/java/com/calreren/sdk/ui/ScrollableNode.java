/*
 * Combines BaseViewModel with ContainerOps and adds no members.
 */
package com.calreren.sdk.ui;

public interface ScrollableNode extends BaseViewModel, ContainerOps {}
