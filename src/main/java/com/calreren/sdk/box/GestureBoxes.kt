package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionFactory
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.network.models.JGOActionBoxModel

/** A pull-to-refresh listener: its action runs when the scene is pulled down. */
public class PullBox(context: BoxContext) : Box(context) {
    public val target: ActionParams? =
        ActionFactory.create(this, (context.model as JGOActionBoxModel).action, JGOCauseType.CT_PULL_TO_REFRESH)
}

/** A shake listener: its action runs when the device is shaken. */
public class ShakeBox(context: BoxContext) : Box(context) {
    public val target: ActionParams? =
        ActionFactory.create(this, (context.model as JGOActionBoxModel).action, JGOCauseType.CT_SHAKE)
}

/**
 * A swipe listener: its action runs on a swipe, as [target] for a swipe to the left and as
 * [backTarget] for a swipe to the right.
 */
public class SwipeBox(context: BoxContext) : Box(context) {
    public val target: ActionParams? =
        ActionFactory.create(this, (context.model as JGOActionBoxModel).action, JGOCauseType.CT_SWIPE_LEFT)

    public val backTarget: ActionParams? =
        ActionFactory.create(this, (context.model as JGOActionBoxModel).action, JGOCauseType.CT_SWIPE_RIGHT)
}
