package com.calreren.sdk.ui;

/**
 * A box that shows a PDF document.
 */
public interface PdfNode {}
