/*
 * Builds, on each call, a message naming the chosen JGOSocialShareChoice through its string form.
 */
package com.calreren.sdk.android

internal class UserChoseMessage(
    private val type: JGOSocialShareChoice,
) : () -> String {
    override fun invoke() = "User chose $type"
}
