package com.calreren.sdk.box

import com.calreren.sdk.parsers.ParseContext

/** Lookups of form fields for code outside the form submit. */
public object FormSubmitterCompanion {
    /** The fields of the form [formId] in [scene] with their submit names. */
    @JvmStatic
    public fun getFormFields(scene: Scene, formId: String, context: ParseContext): List<Pair<String, FormField>> =
        scene.fieldsFor(formId, context).toList()
}
