/*
 * Matches form fields whose form id, resolved in the parse context, equals formId.
 */
package com.calreren.sdk.box

import com.calreren.sdk.parsers.ParseContext

private class FindAllFieldsByFormId(
    private val context: ParseContext,
    private val formId: String
) : (FormField) -> Boolean by {
    it.formId.resolve(context) == formId
}
