/*
 * Reads the tray content ID from action param slot 3 on each call, returning null when that slot
 * gives none.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.actiondata.asContentId

internal class JGOADToggleTrayContentProvider(
    private val params: ActionParams,
) : () -> ContentId? {
    override fun invoke(): ContentId? {
        return params.createAction(3).asContentId()
    }
}
