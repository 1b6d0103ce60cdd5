package com.calreren.sdk.ui;

/**
 * The view side of a pager box: the state its attribute bindings drive.
 */
public interface JGOPagerController extends PagerView {}
