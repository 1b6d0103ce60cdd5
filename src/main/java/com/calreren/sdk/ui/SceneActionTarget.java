/*
 * Declares no members; it only joins BaseViewModel, ViewHost2 and ContainerOps.
 */
package com.calreren.sdk.ui;

public interface SceneActionTarget extends BaseViewModel, ViewHost2, ContainerOps
{
}
