package com.calreren.sdk.util

/** The rounding modes a number format option names. */
typealias RoundingMode = `JGONumberFormatOptions$RoundingMode`
