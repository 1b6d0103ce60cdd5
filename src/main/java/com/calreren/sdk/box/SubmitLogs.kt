package com.calreren.sdk.box

/** Logged when a form submit starts. */
internal class SubmitStartLog(private val box: FormSubmitBox) : () -> String by { "Submit started for $box" }

/** Logged when a form is not valid and is not sent. */
internal class SubmitInvalidLog(private val submit: SubmitActionData) :
    () -> String by { "Submit failed, form is not valid. onFailure=${submit.invalidAction}" }

/** Logged when stored scene values are added to the submit. */
internal class SubmitFilteredLog(private val values: Map<String, Any?>) :
    () -> String by { "Submit adds stored values ${values.keys}" }

/** Logged when the submit request is sent. */
internal class SubmitRequestLog(private val box: FormSubmitBox, private val pin: String?) :
    () -> String by { "Submit request for $box${if (pin != null) " with PIN" else ""}" }

/** Logged when the server rejects a submit. */
internal class SubmitFailedLog(private val message: String, private val submit: SubmitActionData) :
    () -> String by { "Submit failed, message=$message, onError=${submit.onFailure}" }
