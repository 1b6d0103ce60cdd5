/*
 * Predicate that is true only for fields that are FormSubmitBox instances.
 */
package com.calreren.sdk.box

private val FIND_ALL_FIELDS_SUBMIT_BOXES: (FormField) -> Boolean = { it is FormSubmitBox }
