/*
 * Casts any value to Scene, yielding null when it is not one.
 */
package com.calreren.sdk.box

private val INCLUDE_BOX_SCENE_CAST = { it: Any? -> it as? Scene }
