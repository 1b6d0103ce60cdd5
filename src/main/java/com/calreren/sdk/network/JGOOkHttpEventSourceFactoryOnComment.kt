/*
 * Prefixes a received stream comment with "Comment: " for the log.
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryOnComment(private val comment: String) : () -> String {
    override fun invoke(): String = "Comment: $comment"
}
