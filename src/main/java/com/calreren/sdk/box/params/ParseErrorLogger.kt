/*
 * Logs a validator parse error under the JGOFormFieldValidationParams tag, and
 * ValidatorParseErrorMessage builds the message text lazily.
 */
package com.calreren.sdk.box.params

private class ParseErrorLogger(
    private val owner: JGOTextValidationAttributes
) : (String) -> Unit {
    override fun invoke(parseError: String): Unit = owner.attributes.context.attributes.context.logger.error(
        "JGOFormFieldValidationParams",
        null,
        ValidatorParseErrorMessage(owner, parseError)
    )
}
