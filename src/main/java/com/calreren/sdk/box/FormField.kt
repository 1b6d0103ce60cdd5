package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.parsers.ParseContext

/**
 * A box whose value a form submits: text fields, text areas, hidden fields and the submit button.
 * Its current value is FORMFIELDBOX_CURRENTVALUE; a disabled field is left out of the submit.
 */
public open class FormField(context: BoxContext) : ContainerBox(context) {
    /** The form the field belongs to. */
    @JvmField
    public val formId: NodeAttribute = defaultedAttribute(context.model.formId, JGONodeAttributeKey.NONE, ValueTypes.STRING)

    /** The name the field's value is submitted under. */
    public val name: NodeAttribute = defaultedAttribute(context.model.name, JGONodeAttributeKey.NONE, ValueTypes.STRING)

    /** For a submit button, the form it submits. */
    public val nameAttribute: NodeAttribute get() = formId

    /** For a submit button, the name its own value is submitted under. */
    public val typeAttribute: NodeAttribute get() = name

    public val valueAttribute: NodeAttribute
        get() = findAttribute(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE)!!

    public val enabled: NodeAttribute
        get() = findAttribute(JGONodeAttributeKey.FORMFIELDBOX_ENABLED)!!

    /** The value the form submits for this field. */
    public open fun value(context: ParseContext): String = valueAttribute.evaluate(context)?.toString() ?: ""

    /** Whether the field's value passes its checks. */
    public open fun isValid(value: String?): Boolean =
        findAttribute(JGONodeAttributeKey.FORMFIELDBOX_VALID)?.evaluate(ParseContext.DEFAULT) as? Boolean ?: true

    public override fun isEnabled(): Boolean = enabled.evaluate(ParseContext.DEFAULT) as? Boolean ?: true

    public fun getTextValue(): String? = value(ParseContext.DEFAULT)

    /** The value the form submits for this field, read in [context]. */
    public fun getTextValue(context: ParseContext): String? = value(context)

    /** The text a value entered in the view is stored as. */
    public open fun normalizeValue(s: String?): String? = s

    /** The text shown for a stored value. */
    public open fun formatValue(s: String): String = s

    /** Stores [value] handed over by the field's view as its current value and tells observers. */
    override fun submitValue(value: String) {
        valueAttribute.setValueAndNotify(normalizeValue(value))
    }
}

/**
 * The fields of the form [formId] in this scene, each with the name it is submitted under; fields
 * without a name are left out.
 */
public fun Scene.fieldsFor(formId: String, context: ParseContext): Sequence<Pair<String, FormField>> =
    rootBox.descendants
        .mapNotNull { it as? FormField }
        .filter { it.formId.resolve(context) == formId }
        .mapNotNull { field -> field.name.resolve(context)?.takeIf { it.isNotBlank() }?.let { it to field } }

/** The scene's variable [name] (see [Scene.getVariable]). */
public fun Scene.findMonitor(name: String): MonitorValueBox? = getVariable(name)
