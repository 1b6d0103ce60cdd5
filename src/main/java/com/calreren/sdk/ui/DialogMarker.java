package com.calreren.sdk.ui;

public interface DialogMarker {}
