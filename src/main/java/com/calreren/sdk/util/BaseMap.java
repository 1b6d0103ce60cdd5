/*
 * Abstract Map base carrying Kotlin's mapped-collection marker; declares no members itself.
 */
package com.calreren.sdk.util;

import java.util.Map;

public abstract class BaseMap implements Map, kotlin.jvm.internal.markers.KMappedMarker {}
