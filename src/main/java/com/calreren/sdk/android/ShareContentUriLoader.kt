/*
 * Passes the share data's imageUrl to owner's downloadAndCacheImageForSharing from a suspending
 * call and returns that call's result.
 */
package com.calreren.sdk.android

import com.calreren.sdk.ui.ShareData as JGOShareData

internal class ShareContentUriLoader(
    private val owner: JGOAndroidShareDialog,
    private val shareData: JGOShareData,
) {
    suspend fun load() = owner.downloadAndCacheImageForSharing(shareData.imageUrl)
}
