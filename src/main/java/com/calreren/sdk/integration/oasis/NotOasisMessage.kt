/*
 * Fixed message stating a beacon is ignored because it is not a recognized kiosk or slot.
 */
package com.calreren.sdk.integration.oasis

internal object NotOasisMessage : () -> String {
    override fun invoke(): String {
        return "Beacon is not a recognized Oasis kiosk/slot, ignoring."
    }
}
