/*
 * Combines BaseViewModel and ContainerOps into one type, adding no members.
 */
package com.calreren.sdk.ui;

public interface LifecycleStatefulFourth extends BaseViewModel, ContainerOps {}
