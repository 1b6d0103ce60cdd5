/*
 * Calls the link parser directly, with the app's own scheme as the second argument. The tests
 * check which target type each link form yields, and which query parts a scene link keeps.
 */
package com.calreren.sdk.box

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** App links: the forms an in-app link can take and the target each gives. */
class CalrerenUriParserTest {
    @Test
    fun linksResolveToTheirTargets() {
        assertEquals(CalrerenDataTarget("token"), CalrerenUriParser.parse("calreren:getCalrerenData:token", "myapp"))
        // An https link to host back yields the shared ignore object, so the check is by identity
        // rather than equality.
        assertSame(UrlIgnoreTarget, CalrerenUriParser.parse("https://back/", "myapp"))
        assertEquals(HttpUrlTarget("https://example.org/x"), CalrerenUriParser.parse("https://example.org/x", "myapp"))
        assertEquals(ReportUrlTarget("opened"), CalrerenUriParser.parse("myapp://?report=opened", "myapp"))
    }

    @Test
    fun sceneLinkKeepsIdsBackCountAndOnlyTheUnreservedExtras() {
        // sceneid, contentId and back are taken as fields, so only color reaches extras; the part
        // after # becomes the fragment.
        val target = CalrerenUriParser.parse("calreren://?sceneid=12&contentId=7&back=2&color=red#top", "myapp") as SceneUrlTarget
        assertEquals(SceneId("12"), target.sceneId)
        assertEquals(ContentId.fromString("7"), target.contentId)
        assertEquals(2, target.back)
        assertEquals(mapOf("color" to "red"), target.extras)
        assertEquals("top", target.fragment)
    }
}
