package com.calreren.sdk.box

import com.calreren.sdk.parsers.ParseContext

/** Something expressions can ask for a width and height (the device, a view). */
public interface SizeBox {
    public fun getWidth(unit: Any?, context: ParseContext): Float

    public fun getHeight(unit: Any?, context: ParseContext): Float
}
