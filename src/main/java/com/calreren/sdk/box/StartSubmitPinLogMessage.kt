package com.calreren.sdk.box

/**
 * An empty PIN prints as "pin=", so an absent PIN can be told apart from a masked one.
 */
private class StartSubmitPinLogMessage(
    private val sbBox: FormSubmitBox,
    private val pin: String
) : () -> String by {
    // The PIN itself is masked so it never reaches the log.
    "startSubmit($sbBox, pin=${if (pin.isEmpty()) "" else "****"})"
}
