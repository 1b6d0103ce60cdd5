/*
 * A box pinned to the platform's standard button height, which forwards each added view to the
 * scene's child list.
 */
package com.calreren.sdk.box

import com.calreren.sdk.ui.FixedHeightBoxView
import com.calreren.sdk.ui.LifecycleStateful
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.box.JGOContentSize

internal open class FixedHeightBox protected constructor() :
    BeaconRssiFlow(null), LifecycleStateful<FixedHeightBoxView> {
    /**
     * The minimum and maximum heights return the same value, so layout has no room to stretch or
     * shrink this box.
     */
    override fun getMinHeight(size: JGOContentSize, context: ParseContext): Float =
        this.scene.engine.platform.ui.getStandardButtonHeight()

    override fun getMaxHeight(size: JGOContentSize, context: ParseContext): Float =
        this.scene.engine.platform.ui.getStandardButtonHeight()

    override fun addChild(view: FixedHeightBoxView) = this.addSceneChild(view)
}
