/*
 * A container box that always reports itself inactive and adds views to the scene's children.
 */
package com.calreren.sdk.box

import com.calreren.sdk.ui.StatefulLifecycle
import com.calreren.sdk.ui.ViewBoxView

internal open class ViewBox protected constructor(context: BoxContext) : ContainerBox(context), StatefulLifecycle {
    override fun isActive(): Boolean = false
    fun addChild(view: ViewBoxView) = this.addSceneChild(view)
}
