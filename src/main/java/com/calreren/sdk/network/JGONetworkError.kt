/*
 * Wraps a network failure with a socket flag and an optional HTTP status, and turns these into a
 * user-facing message.
 */
package com.calreren.sdk.network

class JGONetworkError(
    cause: Throwable,
    val isSocketError: Boolean,
    val statusCode: Int? = null
) : RuntimeException(cause) {

    /**
     * True for any status from 400 through 599, so both 404 and 503 count; a null status is always
     * false.
     */
    val isServerError: Boolean get() {
        return statusCode != null && statusCode in 400..599
    }

    /**
     * Branches are tried in order, so a socket error carrying status 500 still gets the server
     * message.
     */
    val explanation: String get() {
        return when {
            isServerError -> "Server error ($statusCode). Please try again later."
            isSocketError -> "Connection error. Check your internet connection and try again."
            statusCode == 200 -> "Unexpected response from server. Please try again later."
            else -> "Unexpected error. Please try again later."
        }
    }

    override fun toString(): String =
        "JGONetworkError{cause=$cause, statusCode=$statusCode, isNetworkError=$isSocketError}"
}
