/*
 * Builds the startSubmit log line, embedding the submit box's string form.
 */
package com.calreren.sdk.box

private class StartSubmitLogMessage(
    private val sbBox: FormSubmitBox
) : () -> String by {
    "startSubmit($sbBox)"
}
