/*
 * Returns the ContentId given at construction on every call.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ContentId

internal class JGOADToggleTrayContentValue(
    private val contentId: ContentId
) : () -> ContentId {
    override fun invoke() = contentId
}
