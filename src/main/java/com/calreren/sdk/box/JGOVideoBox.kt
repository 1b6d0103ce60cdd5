package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * A video player box: what it plays ([source]), how ([autoplay], [loop], [controls], [volume],
 * [gravity]) and where playback is ([currentTime], [playing]). The values come from the
 * definition's attributes.
 */
public class JGOVideoBox(context: BoxContext) : Box(context) {
    public val autoplay: TypedAttribute<Boolean> = typed(JGONodeAttributeKey.AUTOPLAY)
    public val loop: TypedAttribute<Boolean> = typed(JGONodeAttributeKey.BOX_LOOP)
    public val controls: TypedAttribute<Boolean> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_CONTROLS)
    public val volume: TypedAttribute<Number> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_VOLUME)
    public val gravity: TypedAttribute<String?> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_GRAVITY)
    public val source: TypedAttribute<String?> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_SOURCE)
    public val currentTime: TypedAttribute<Int> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_CURRENT_TIME)
    public val playing: TypedAttribute<Boolean> = typed(JGONodeAttributeKey.VIDEOBOX_VIDEO_PLAYING)

    private fun <T> typed(key: JGONodeAttributeKey): TypedAttribute<T> = TypedAttribute(findAttribute(key)!!)
}
