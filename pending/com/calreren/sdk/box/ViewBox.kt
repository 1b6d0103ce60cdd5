package com.calreren.sdk.box

import com.calreren.sdk.ui.StatefulLifecycle
import com.calreren.sdk.ui.ViewBoxView

internal open class ViewBox protected constructor() : ContainerBox(null), StatefulLifecycle<ViewBoxView> {
    /**
     * Always reports inactive unless a subclass overrides it.
     */
    override val isActive: Boolean get() = false
    override fun addChild(view: ViewBoxView) = this.addSceneChild(view)
}
