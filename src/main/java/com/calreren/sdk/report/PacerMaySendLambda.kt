/*
 * Returns true only when the last send time is strictly before the cutoff.
 */
package com.calreren.sdk.report

internal class PacerMaySendLambda(
    private val cutoff: Long,
) : (Long) -> Boolean {
    override fun invoke(lastSend: Long): Boolean = lastSend < cutoff
}
