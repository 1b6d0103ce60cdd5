package com.calreren.sdk.box.params

import com.calreren.sdk.util.CharPredicate

/**
 * Maps a CharPredicate to its description text, for use as a function value.
 */
private object CharsetDescription : (CharPredicate) -> CharSequence {
    override fun invoke(it: CharPredicate): CharSequence = it.description
}
