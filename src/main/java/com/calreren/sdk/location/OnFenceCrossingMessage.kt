/*
 * Builds lazily the log text for a fence crossing: the fence IDs, the location and whether it was
 * an entry.
 */
package com.calreren.sdk.location

internal class OnFenceCrossingMessage(
    private val fenceIds: Set<String>,
    private val location: LocationFix,
    private val didEnter: Boolean
) : () -> String {
    override fun invoke(): String = "onFenceCrossing($fenceIds, $location, $didEnter)"
}
