/*
 * Joins BaseViewModel and ContainerOps, and adds an isActive query.
 */
package com.calreren.sdk.ui;

public interface StatefulLifecycle extends BaseViewModel, ContainerOps {
    boolean isActive();
}
