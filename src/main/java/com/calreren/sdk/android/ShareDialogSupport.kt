package com.calreren.sdk.android

import android.content.DialogInterface
import com.calreren.sdk.ui.ShareData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The share dialog's names for the share data's fields. */
internal val ShareData.subject: String? get() = title
internal val ShareData.message: String? get() = description
internal val ShareData.url: String? get() = contentUrl
internal val ShareData.extraText: String? get() = twitter

/** A destination with its share action, given as a suspend function. */
@Suppress("UNCHECKED_CAST")
internal fun SocialShareOption(choice: JGOSocialShareChoice, action: suspend (ShareData) -> Unit): SocialShareOption =
    SocialShareOption(choice, action as Any as Function2<Any?, Any?, Any?>)

internal operator fun SocialShareOption.component1(): JGOSocialShareChoice = choice

internal operator fun SocialShareOption.component2(): Function2<*, *, *> = action

/** Cancelling the dialog resumes [continuation] with null. */
internal class DialogCancelListener<T>(private val continuation: Continuation<T?>) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        continuation.resume(null)
    }
}

/** The share dialog under the name its action classes use. */
internal typealias JGOAndroidShareDialog = AndroidShareDialog

/** The destination's name as the dialog lists it. */
internal val JGOSocialShareChoice.socialAppName: String get() = text
