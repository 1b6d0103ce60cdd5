/*
 * Combines BaseViewModel with ContainerOps and adds no members.
 */
package com.calreren.sdk.ui;

public interface ListNode extends BaseViewModel, ContainerOps {}
