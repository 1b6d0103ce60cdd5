/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.calreren.sdk.ui;

public final class ImageCaptureScaleCompanion
{
}
