/*
 * Pairs a field with its resolved name, yielding null when that name is null or blank.
 */
package com.calreren.sdk.box

import com.calreren.sdk.parsers.ParseContext

private class FindAllFieldsNamed(
    private val context: ParseContext
) : (FormField) -> Pair<String, FormField>? by { field ->
    field.name.resolve(context)?.takeIf { it.isNotBlank() }?.let { name ->
        name to field
    }
}
