/*
 * Turns a regex match into a key and value pair taken from groups one and two, each trimmed, so
 * the pattern must define both groups.
 */
package com.calreren.sdk.box.params

private object ValidatorPairParser : (MatchResult) -> Pair<String, String> {
    override fun invoke(it: MatchResult): Pair<String, String> {
        val key = it.groupValues[1].trim()
        val value = it.groupValues[2].trim()
        return key to value
    }
}
