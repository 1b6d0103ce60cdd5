/*
 * Casts a box to FormField, yielding null for any other box type.
 */
package com.calreren.sdk.box

private val FIND_ALL_FIELDS_FORM_FIELDS: (Box) -> FormField? = { it as? FormField }
