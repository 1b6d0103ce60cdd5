/*
 * Builds the error text only when invoked, naming the owner attribute's validators and appending
 * the parse error.
 */
package com.calreren.sdk.box.params

internal class ValidatorParseErrorMessage(
    private val owner: JGOTextValidationAttributes,
    private val parseError: String
) : () -> String {
    override fun invoke(): String =
        "Error parsing ${owner.attributes.name}.validators $parseError"
}
