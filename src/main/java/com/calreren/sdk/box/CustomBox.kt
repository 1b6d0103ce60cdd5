package com.calreren.sdk.box

import com.calreren.sdk.ui.SettingsTarget
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.ui.ViewTarget

/**
 * Use this class for Boxes which render via [SettingsTarget]
 */
internal class CustomBox protected constructor(context: BoxContext) : ValueBox(context), ViewTarget {
    /**
     * The child must be a SettingsTarget, or the cast throws.
     */
    override fun addChild(child: UiNode) = attach(child as SettingsTarget)
}
