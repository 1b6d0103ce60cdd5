/*
 * Declares no members of its own beyond BaseViewModel and ContainerOps.
 */
package com.calreren.sdk.ui;

public interface SceneRootBox extends BaseViewModel, ContainerOps
{
}
