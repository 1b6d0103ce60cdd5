package com.calreren.sdk.box

/** Builds boxes for actions that add them to a scene. */
public interface BoxFactory
