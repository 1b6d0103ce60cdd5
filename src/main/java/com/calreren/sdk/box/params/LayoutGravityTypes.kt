package com.calreren.sdk.box.params

/*
 * The layout-gravity words of a definition. Leading and Left place at the start, Center and Middle
 * in the middle, Trailing and Right at the end.
 */

public object Leading : LayoutType

public object Left : LayoutType

public object Center : LayoutType

public object Middle : LayoutType

public object Trailing : LayoutType

public object Right : LayoutType
