/*
 * Checks that a text equals the current text of another enabled field in the same form, found by
 * key, and words its error from that key. validate reads the form id from the field being
 * validated, lists the scene's fields for that form, takes the first enabled one whose key
 * matches, and compares the two texts.
 */
package com.calreren.sdk.box.params;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.FormField;
import com.calreren.sdk.box.FormSubmitter;
import com.calreren.sdk.box.FormSubmitterCompanion;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.parsers.ParseContext;

import java.util.Iterator;

import kotlin.Pair;

public final class MatchFieldValidation extends TextValidation {
    /**
     * Key of the field whose text must be matched; it also decides the error wording.
     */
    public final String fieldId;

    public MatchFieldValidation(String formFieldId) {
        super(JGOTextValidationType.MATCHES.getJsonValue());
        Intrinsics.checkNotNullParameter(formFieldId, "formFieldId");
        this.fieldId = formFieldId;
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public String getErrorMessage() {
        // Case-insensitive substring tests, with "password" checked first: "confirmPassword" gives
        // "Passwords must match", "userPin" gives "PINs must match", and anything else gives the
        // generic message.
        return kotlin.text.StringsKt.contains(this.fieldId, "password", true) ? "Passwords must match" : kotlin.text.StringsKt.contains(this.fieldId, "PIN", true) ? "PINs must match" : "Fields must match";
    }

    @Override // com.calreren.sdk.box.params.TextValidation
    public boolean validate(String text, ValidationContext form) {
        Object match;
        String otherValue = null;
        String id = this.fieldId;
        Intrinsics.checkNotNullParameter(id, "id");
        FormSubmitterCompanion formSubmitterCompanion = FormSubmitterCompanion.INSTANCE;
        FormField field = form.formField;
        Scene scene = field.context.scene;
        ParseContext parseContext = form.context;
        String formId = (String) field.formId.evaluate(parseContext);
        formSubmitterCompanion.getClass();
        // Each element is a pair of field key and field; the enabled flag is evaluated in the
        // validation's own context.
        Iterator iterator = FormSubmitterCompanion.getFormFields(scene, formId, parseContext).iterator();
        // find the enabled field of the same form whose key is the referenced id
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            Pair pair = (Pair) match;
            String key = (String) pair.component1();
            FormField otherField = (FormField) pair.component2();
            if (Intrinsics.areEqual(key, id) && ((Boolean) otherField.getEnabled().evaluate(parseContext)).booleanValue()) {
                break;
            }
        }
        Pair found = (Pair) match;
        if (found != null) {
            FormField second = (FormField) found.getSecond();
            if (second != null) {
                otherValue = second.getTextValue(parseContext);
            }
        }
        // When no enabled field matches, otherValue stays null, so any non-null text fails.
        return Intrinsics.areEqual(text, otherValue);
    }
}
