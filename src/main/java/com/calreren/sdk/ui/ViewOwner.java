/*
 * Declares no members; it only combines BaseViewModel and ContainerOps.
 */
package com.calreren.sdk.ui;

public interface ViewOwner extends BaseViewModel, ContainerOps
{
}
