/*
 * Checks how CharacterClassParser turns a spec into a matcher. Named classes return shared
 * objects, bracketed lists build a set with a description, and other text gives null.
 */
package com.calreren.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CharacterClassParserTest {
    @Test
    fun parsesNamedClassesAndBracketedLists() {
        assertSame(DigitCharacters, CharacterClassParser.parse("digits"))
        assertSame(SpecialCharacterMatcher, CharacterClassParser.parse("special"))
        // Names are case-sensitive.
        assertNull(CharacterClassParser.parse("Digits"))
        assertNull(CharacterClassParser.parse("abc"))

        val set = CharacterClassParser.parse("[a b]")!!
        // The space in the list is a member, named separately in the description.
        assertEquals("ab or space", set.description)
        assertTrue(set.matches(' ') && set.matches('b'))
        assertFalse(set.matches('c'))
    }

    @Test
    fun specialCharactersAreAsciiSymbolsOnly() {
        assertTrue(SpecialCharacterMatcher.matches('!') && SpecialCharacterMatcher.matches('_'))
        // Letters, space and the non-ASCII é are all rejected.
        assertFalse(SpecialCharacterMatcher.matches('a') || SpecialCharacterMatcher.matches(' ') || SpecialCharacterMatcher.matches('é'))
    }
}
