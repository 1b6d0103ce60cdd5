/*
 * Suspending share action that hands the given share data, unchanged, to owner's doShareEmail.
 */
package com.calreren.sdk.android

import com.calreren.sdk.ui.ShareData as JGOShareData

internal class ShareEmailAction(
    private val owner: JGOAndroidShareDialog,
) : suspend (JGOShareData) -> Unit {
    override suspend fun invoke(shareData: JGOShareData) {
        owner.doShareEmail(shareData)
    }
}
