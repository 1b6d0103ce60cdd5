/*
 * Defers parsing href into a Url until invoked, parsing again on every call.
 */
package com.calreren.sdk.jslite

import io.ktor.http.Url

internal class ParsedUrlProvider(
    private val href: String
) : () -> Url {
    override operator fun invoke(): Url = Url(href)
}
